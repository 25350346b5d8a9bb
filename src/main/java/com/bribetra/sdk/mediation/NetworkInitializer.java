package com.bribetra.sdk.mediation;

/**
 * Initializes a network's SDK when the core runs it.
 */
public class NetworkInitializer extends InitializationTask {

    /**
     * Nothing runs until start is called, and start may be called only once.
     */
    public NetworkInitializer(Runnable initialization) {
        super(initialization);
    }
}
