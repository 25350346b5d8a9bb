// Stand-in for the Appnext SDK: an interstitial that loads by the plain fill rule and, when shown,
// reports closed.
package com.appnext.ads.interstitial;

import android.app.Activity;

import com.appnext.core.FullscreenAd;

public final class Interstitial extends FullscreenAd {
    private final InterstitialConfig config;

    public Interstitial(Activity activity, String placementId, InterstitialConfig config) {
        super(placementId);
        this.config = config;
    }
}
