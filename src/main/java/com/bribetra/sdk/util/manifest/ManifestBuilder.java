package com.bribetra.sdk.util.manifest;

import android.app.Activity;

import com.bribetra.sdk.mediation.check.IntegrationChecker;

/**
 * Holds the app's manifest against what a provider needs, as IntegrationChecker does, for the
 * provider adapters that name their provider and pass their activity.
 */
public class ManifestBuilder extends IntegrationChecker {

    public ManifestBuilder(String providerName, Activity activity) {
        // Only passes the provider name and activity on; all checking is IntegrationChecker's.
        super(providerName, activity);
    }
}
