package com.bribetra.sdk.mediation;

/**
 * Hears how a provider's adapter's load ended.
 */
public interface ProviderAdListener {

    void onLoaded();

    /**
     * Takes AdError, not the AdapterError or MediationError used by the other listeners.
     */
    void onLoadFailed(AdError error);
}
