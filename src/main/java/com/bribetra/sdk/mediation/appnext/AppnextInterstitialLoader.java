package com.bribetra.sdk.mediation.appnext;

import android.app.Activity;

/**
 * Prepares an Appnext interstitial for the activity: the app must be set up as Appnext needs.
 */
final class AppnextInterstitialLoader {
    private final AppnextInterstitialAdapter adapter;
    private final Activity activity;

    AppnextInterstitialLoader(AppnextInterstitialAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    void run() {
        // Throws an IntegrationException naming the adapter's class when the internet permission
        // is missing.
        new AppnextIntegrationChecker(this.adapter, this.activity).check();
    }
}
