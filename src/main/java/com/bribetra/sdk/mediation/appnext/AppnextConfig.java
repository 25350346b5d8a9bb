package com.bribetra.sdk.mediation.appnext;

import com.bribetra.sdk.mediation.AdapterConfig;

import org.json.JSONObject;

/**
 * The config of an Appnext banner or interstitial: its placement.
 */
final class AppnextConfig implements AdapterConfig {
    final String placementId;

    AppnextConfig(JSONObject json) {
        // A missing placementId gives null rather than throwing.
        this.placementId = json.optString("placementId", null);
    }
}
