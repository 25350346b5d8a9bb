package com.bribetra.sdk.mediation.nativead;

/**
 * Hears the clicks on a provider's native ads.
 */
public interface NativeAdEventListener {

    void onClick(MediationNativeAd ad);
}
