package com.bribetra.sdk.mediation.adcolony;

import android.Manifest;
import android.app.Activity;

import com.bribetra.sdk.mediation.check.IntegrationChecker;

import java.util.List;

/**
 * Prepares an AdColony ad for the activity: the app's manifest must hold the network permissions
 * that AdColony needs to load ads.
 */
final class AdColonyAdLoader {
    private final Activity activity;

    /**
     * The adapter is not kept; only the activity is used, for the manifest check.
     */
    AdColonyAdLoader(Object adapter, Activity activity) {
        this.activity = activity;
    }

    /**
     * Throws an IntegrationException listing the permissions that the manifest lacks.
     */
    void execute() {
        // Only these two permissions are checked; nothing else in the manifest is examined here.
        new IntegrationChecker(this.activity)
                .withRequirements(List.of(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE))
                .check();
    }
}
