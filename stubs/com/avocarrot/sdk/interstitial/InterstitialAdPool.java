// Stand-in for the Avocarrot SDK: loads an interstitial.
package com.avocarrot.sdk.interstitial;

import android.app.Activity;

import com.avocarrot.sdk.interstitial.listeners.InterstitialAdCallback;

public final class InterstitialAdPool {
    private InterstitialAdPool() {
    }

    /**
     * Ignores the activity and fetches nothing, unlike the real pool, which requests an ad over
     * the network.
     */
    public static InterstitialAd load(Activity activity, String adUnitId, InterstitialAdCallback callback) {
        return new InterstitialAd(adUnitId, callback);
    }
}
