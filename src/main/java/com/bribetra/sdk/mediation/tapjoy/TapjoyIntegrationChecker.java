package com.bribetra.sdk.mediation.tapjoy;

import android.Manifest;
import android.app.Activity;

import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.util.manifest.ManifestBuilder;

/**
 * Holds the app's manifest against what the Tapjoy SDK needs: the network permissions.
 */
final class TapjoyIntegrationChecker extends ManifestBuilder {

    TapjoyIntegrationChecker(MediationAdapter adapter, Activity activity) {
        // The adapter argument is unused; reports name the network as Tapjoy.
        super("Tapjoy", activity);
        requirePermission(Manifest.permission.INTERNET);
        requirePermission(Manifest.permission.ACCESS_NETWORK_STATE);
    }
}
