/*
 * Parses AdMob's network JSON. appId is required, and its absence becomes a NetworkConfigException
 * with the JSONException as its cause; every other field is optional.
 */
package com.bribetra.sdk.mediation.admob;

import com.bribetra.sdk.error.adapter.NetworkConfigException;
import com.bribetra.sdk.mediation.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AdMob network config: the app id, which it must have, and the request and video flags.
 */
final class AdMobConfig implements NetworkConfig {
    final String appId;
    final boolean childDirected;
    final boolean designedForFamilies;
    final boolean underAgeOfConsent;
    final String maxAdContentRating;
    final boolean customVideoOptions;
    final boolean startMuted;

    AdMobConfig(JSONObject json) throws NetworkConfigException {
        try {
            // appId is read first, so a config without it fails before any optional field is read.
            this.appId = json.getString("appId");
        } catch (JSONException e) {
            throw new NetworkConfigException("Invalid AdMob config", e);
        }
        // optBoolean yields false for a missing key, so every absent flag reads as off.
        this.childDirected = json.optBoolean("childDirected");
        this.designedForFamilies = json.optBoolean("designedForFamilies");
        this.underAgeOfConsent = json.optBoolean("underAgeOfConsent");
        // With a null fallback, a missing rating stays null rather than becoming an empty string.
        this.maxAdContentRating = json.optString("maxAdContentRating", null);
        this.customVideoOptions = json.optBoolean("customVideoOptions");
        this.startMuted = json.optBoolean("startMuted");
    }
}
