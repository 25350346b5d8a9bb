package com.bribetra.sdk.util.callback;

/**
 * One call on a listener, made by ListenerNotifier.
 */
public interface ListenerCallback {

    /**
     * ListenerNotifier runs this on the main thread and logs any RuntimeException it throws.
     */
    void call(Object listener);
}
