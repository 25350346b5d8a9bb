package com.bribetra.sdk.mediation.applovin;

import android.Manifest;
import android.app.Activity;

import com.bribetra.sdk.mediation.check.IntegrationChecker;

import java.util.List;

/**
 * Prepares an AppLovin rewarded ad for the activity: the app's manifest must hold the network
 * permissions that AppLovin needs to load ads.
 */
final class AppLovinRewardedLoader {
    private final Activity activity;

    AppLovinRewardedLoader(AppLovinRewardedAdapter adapter, Activity activity) {
        this.activity = activity;
    }

    /**
     * Throws an IntegrationException listing the permissions that the manifest lacks.
     */
    void run() {
        // Both permissions are checked in one pass, so the exception lists every missing one. This
        // checker has no network name, so the message begins "The app".
        new IntegrationChecker(this.activity)
                .withRequirements(List.of(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE))
                .check();
    }
}
