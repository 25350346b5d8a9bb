package com.bribetra.sdk.mediation.applovin;

import com.bribetra.sdk.mediation.AdapterConfig;

import org.json.JSONObject;

/**
 * The config of an AppLovin rewarded adapter: its zone, or null for the default zone.
 */
final class AppLovinConfig implements AdapterConfig {
    final String zoneId;

    AppLovinConfig(JSONObject json) {
        // A missing zoneId gives null, the default zone, rather than throwing.
        this.zoneId = json.optString("zoneId", null);
    }
}
