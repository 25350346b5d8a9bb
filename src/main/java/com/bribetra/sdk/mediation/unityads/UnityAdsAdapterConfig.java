/*
 * Reads a Unity Ads adapter's placement id from its JSON and reports a bad config as an
 * InvalidAdapterConfigException.
 */
package com.bribetra.sdk.mediation.unityads;

import com.bribetra.sdk.core.exception.InvalidAdapterConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config of a Unity Ads interstitial or rewarded adapter: its placement.
 */
final class UnityAdsAdapterConfig implements AdapterConfig {
    final String placementId;

    UnityAdsAdapterConfig(JSONObject json) throws InvalidAdapterConfigException {
        // A null json is not checked and throws NullPointerException. A missing "placementId"
        // throws JSONException, and only its message goes into the thrown exception.
        try {
            this.placementId = json.getString("placementId");
        } catch (JSONException e) {
            throw new InvalidAdapterConfigException(e.getMessage());
        }
    }
}
