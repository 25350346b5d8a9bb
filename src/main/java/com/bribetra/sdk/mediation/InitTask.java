package com.bribetra.sdk.mediation;

/**
 * Initializes a provider's SDK in the background once executed.
 */
public class InitTask extends InitializationTask {

    public InitTask(Runnable initialization) {
        super(initialization);
    }

    /**
     * Thread allows start only once; a second execute throws IllegalThreadStateException.
     */
    public void execute() {
        start();
    }
}
