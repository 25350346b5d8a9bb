package com.bribetra.sdk.mediation.unityads;

import android.Manifest;
import android.app.Activity;

import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.check.IntegrationChecker;

/**
 * Holds the app's manifest against what the Unity Ads SDK needs: the network permissions.
 */
final class UnityAdsIntegrationChecker extends IntegrationChecker {

    UnityAdsIntegrationChecker(MediationAdapter adapter, Activity activity) {
        // Unlike the other checkers, no name is passed; the adapter argument is unused.
        super(activity);
        requirePermission(Manifest.permission.INTERNET);
        requirePermission(Manifest.permission.ACCESS_NETWORK_STATE);
    }
}
