package com.bribetra.sdk.mediation;

/**
 * Hears that a full-screen ad was closed.
 */
public interface AdCloseListener {

    /**
     * The adapter is passed as Object, so listeners must cast it.
     */
    void onClosed(Object adapter);
}
