package com.bribetra.sdk.mediation;

/**
 * Any adapter of a network: banner, interstitial, rewarded or native. It holds the provider
 * generation's hooks that its banner, interstitial and rewarded adapters share; they do nothing,
 * or answer false, unless the adapter has them.
 */
public interface MediationAdapter {

    default void verifyIntegration() {
    }

    default void setAdapterListener(AdapterListener listener) {
    }

    default void setAdLoadListener(AdLoadListener listener) {
    }

    default void setMediationOptions(MediationOptions options) {
    }

    /**
     * Answers false unless overridden, so such an adapter claims no SDK version and no feature.
     */
    default boolean isSupported(int sdkVersion) {
        return false;
    }

    default boolean isFeatureSupported(int feature) {
        return false;
    }
}
