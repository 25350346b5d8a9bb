package com.bribetra.sdk.mediation.flurry;

import android.Manifest;
import android.app.Activity;

import com.bribetra.sdk.mediation.check.IntegrationChecker;
import com.flurry.android.FlurryFullscreenTakeoverActivity;

import java.util.Collections;

/**
 * Holds the app's manifest against what Flurry's full-screen ads need: the internet permission
 * and Flurry's takeover activity.
 */
final class FlurryManifestRegistrar extends IntegrationChecker {

    FlurryManifestRegistrar(Object adapter, Activity activity) {
        // The adapter's simple class name labels the check.
        super(adapter.getClass().getSimpleName(), activity);
        requirePermission(Manifest.permission.INTERNET);
        // The takeover activity is required with an empty map.
        requireActivity(FlurryFullscreenTakeoverActivity.class.getName(), Collections.emptyMap());
    }

    /**
     * @throws com.bribetra.sdk.exception.integration.IntegrationException listing what the
     *                                                                     manifest lacks
     */
    void register() {
        // The constructor only declares the requirements. Nothing is checked against the manifest
        // until this call.
        check();
    }
}
