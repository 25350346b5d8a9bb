package com.bribetra.sdk.mediation.nativead;

/**
 * Hears the events of a shown native ad.
 */
public interface NativeAdListener {

    /**
     * BaseNativeAdapter builds one from a NativeAdapterListener, so both hear the same clicks.
     */
    void onAdClicked(MediationNativeAd ad);
}
