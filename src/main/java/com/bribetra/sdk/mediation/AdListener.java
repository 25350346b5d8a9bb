package com.bribetra.sdk.mediation;

/**
 * Hears the events that every shown ad has: closed, and an error while it shows; a click only
 * where the network reports one.
 */
public interface AdListener {

    /**
     * The default does nothing, so listeners of networks without clicks may skip it.
     */
    default void onAdClicked(MediationAdapter adapter) {
    }

    void onAdClosed(MediationAdapter adapter);

    void onAdError(MediationAdapter adapter, MediationError error);
}
