package com.bribetra.sdk.mediation;

/**
 * Hears the events that every shown ad has: closed, and an error while it shows.
 */
public interface AdListener {

    void onAdClosed(MediationAdapter adapter);

    void onAdError(MediationAdapter adapter, MediationError error);
}
