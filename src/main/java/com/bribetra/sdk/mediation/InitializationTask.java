package com.bribetra.sdk.mediation;

/**
 * Initializes a network's SDK in the background once started.
 */
public class InitializationTask extends Thread {

    /**
     * The runnable becomes the thread's body and runs only once start is called.
     */
    public InitializationTask(Runnable initialization) {
        super(initialization);
    }
}
