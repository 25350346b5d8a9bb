package com.ixdenor.analytics.mobile.ogury;

/**
 * The analytics' state; the bridge sends nothing while it is ACTIVE.
 */
final class AppState {
    private static final AppState INSTANCE = new AppState();

    /**
     * volatile so that a state written on one thread is seen on the bridge's thread.
     */
    volatile State state = State.INACTIVE;

    static AppState getInstance() {
        return INSTANCE;
    }

    enum State {
        ACTIVE, INACTIVE
    }
}
