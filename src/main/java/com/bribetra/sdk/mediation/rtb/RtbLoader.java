package com.bribetra.sdk.mediation.rtb;

import android.Manifest;
import android.app.Activity;

import com.bribetra.sdk.BribeTraActivity;
import com.bribetra.sdk.mediation.check.IntegrationChecker;

import java.util.Collections;

/**
 * Holds the app's manifest against what RTB ads need: the internet permission to load their
 * content and BribeTraActivity to show them.
 */
final class RtbLoader extends IntegrationChecker {

    RtbLoader(RtbRewardedAdapter adapter, Activity activity) {
        // Reports name the adapter's class by its simple name.
        super(adapter.getClass().getSimpleName(), activity);
        requirePermission(Manifest.permission.INTERNET);
        // BribeTraActivity is required with no metadata of its own.
        requireActivity(BribeTraActivity.class.getName(), Collections.emptyMap());
    }

    /**
     * @throws com.bribetra.sdk.exception.integration.IntegrationException saying what the
     *                                                                     manifest lacks
     */
    void verify() {
        // Throws if the manifest lacks the permission or the activity.
        check();
    }
}
