/*
 * Reads the ad space of a Flurry banner, interstitial or native adapter. It refuses a null or
 * incomplete config with InvalidAdapterConfigException, like the rewarded FlurryAdConfig but with
 * a different exception type.
 */
package com.bribetra.sdk.mediation.flurry;

import com.bribetra.sdk.exception.mediation.InvalidAdapterConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config of a Flurry banner, interstitial or native adapter: its ad space.
 */
final class FlurryAdapterConfig implements AdapterConfig {
    final String adSpace;

    FlurryAdapterConfig(JSONObject json) throws InvalidAdapterConfigException {
        // Checked before getString, so a null config yields a readable message instead of a
        // NullPointerException.
        if (json == null) {
            throw new InvalidAdapterConfigException("Missing Flurry adapter config");
        }
        try {
            // Only the exception's message is kept, not the JSONException itself as a cause.
            this.adSpace = json.getString("adSpace");
        } catch (JSONException e) {
            throw new InvalidAdapterConfigException(e.getMessage());
        }
    }
}
