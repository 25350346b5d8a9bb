package com.bribetra.sdk.mediation;

/**
 * Hears how an adapter's load ended.
 */
public interface AdLoadListener {

    void onAdLoaded();

    void onAdFailed(MediationError error);
}
