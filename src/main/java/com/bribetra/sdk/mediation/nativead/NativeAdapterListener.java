package com.bribetra.sdk.mediation.nativead;

import com.bribetra.sdk.NativeAd;

/**
 * Hears the events of a network's native ads.
 */
public interface NativeAdapterListener {

    /**
     * Takes any NativeAd, so a method reference to it also fits NativeAdListener.
     */
    void onAdClicked(NativeAd ad);
}
