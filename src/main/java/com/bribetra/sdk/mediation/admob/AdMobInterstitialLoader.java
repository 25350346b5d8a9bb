package com.bribetra.sdk.mediation.admob;

import android.app.Activity;

/**
 * Prepares an AdMob interstitial for the activity: the app's manifest must hold what AdMob needs
 * to load the ad and open it in its AdActivity.
 */
final class AdMobInterstitialLoader {
    private final AdMobInterstitialAdapter adapter;
    private final Activity activity;

    AdMobInterstitialLoader(AdMobInterstitialAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    void execute() {
        // A new checker on each call, so every execute checks the manifest again.
        new AdMobIntegrationChecker(this.adapter, this.activity).check();
    }
}
