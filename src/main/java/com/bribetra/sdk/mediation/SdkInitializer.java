package com.bribetra.sdk.mediation;

/**
 * Holds a provider's SDK setup until the core starts the provider, then runs it in the background.
 */
public final class SdkInitializer extends InitializationTask {

    /**
     * The setup runs on this thread only once start is called, and only once.
     */
    public SdkInitializer(Runnable setup) {
        super(setup);
    }
}
