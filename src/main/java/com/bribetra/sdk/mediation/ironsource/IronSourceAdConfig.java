package com.bribetra.sdk.mediation.ironsource;

import com.bribetra.sdk.mediation.AdConfig;

import org.json.JSONObject;

/**
 * The config of an IronSource adapter: the placement to show in, or null for the default one.
 */
final class IronSourceAdConfig implements AdConfig {
    final String placementName;

    IronSourceAdConfig(JSONObject json) {
        // The null fallback keeps a missing placementName null rather than an empty string.
        this.placementName = json.optString("placementName", null);
    }
}
