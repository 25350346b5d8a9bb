package com.bribetra.sdk.mediation.appnext;

import android.Manifest;
import android.app.Activity;

import com.bribetra.sdk.mediation.check.IntegrationChecker;

/**
 * Holds the app's manifest against what the Appnext SDK needs: the internet permission.
 */
final class AppnextIntegrationChecker extends IntegrationChecker {

    AppnextIntegrationChecker(Object adapter, Activity activity) {
        // The adapter's simple class name is the network name that the error message gives.
        super(adapter.getClass().getSimpleName(), activity);
        requirePermission(Manifest.permission.INTERNET);
    }
}
