package com.bribetra.sdk.mediation.admob;

import android.Manifest;
import android.app.Activity;

import com.bribetra.sdk.mediation.check.IntegrationChecker;

import java.util.Collections;

/**
 * Holds the app's manifest against what the AdMob SDK needs: the network permissions, the Play
 * services version meta-data and the AdActivity.
 */
final class AdMobIntegrationChecker extends IntegrationChecker {

    AdMobIntegrationChecker(Object adapter, Activity activity) {
        // Passes the adapter's simple class name, such as AdMobInterstitialAdapter, to the
        // checker.
        super(adapter.getClass().getSimpleName(), activity);
        requirePermission(Manifest.permission.INTERNET);
        requirePermission(Manifest.permission.ACCESS_NETWORK_STATE);
        requireMetaData("com.google.android.gms.version");
        // The activity must be declared; the empty map asks for no particular attributes on it.
        requireActivity("com.google.android.gms.ads.AdActivity", Collections.emptyMap());
    }
}
