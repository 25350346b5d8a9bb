package com.bribetra.sdk.mediation.nativead;

import com.bribetra.sdk.NativeAd;

/**
 * Hears the clicks on a network's native ads.
 */
public interface NativeMediationListener {

    void onAdClicked(NativeAd ad);
}
