package com.bribetra.sdk.mediation;

/**
 * Hears how an adapter's load ended.
 */
public interface MediationCallback {

    void onAdLoaded();

    /**
     * Takes AdapterError, not MediationError; AdMobCallbackHelper is what calls this.
     */
    void onError(AdapterError error);
}
