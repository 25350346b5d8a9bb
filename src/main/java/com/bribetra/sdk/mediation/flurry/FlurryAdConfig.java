/*
 * Reads the ad space of the Flurry rewarded adapter from JSON. A null config and a config without
 * the adSpace key are both refused with InvalidAdConfigException.
 */
package com.bribetra.sdk.mediation.flurry;

import com.bribetra.sdk.exceptions.config.InvalidAdConfigException;
import com.bribetra.sdk.mediation.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config of the Flurry rewarded adapter: its ad space.
 */
final class FlurryAdConfig implements AdConfig {
    final String adSpaceName;

    FlurryAdConfig(JSONObject json) throws InvalidAdConfigException {
        // Checked first, so a null config fails with its own message instead of a
        // NullPointerException from getString.
        if (json == null) {
            throw new InvalidAdConfigException("Missing Flurry ad config");
        }
        try {
            // The JSON key is adSpace, the same key that FlurryAdapterConfig reads.
            this.adSpaceName = json.getString("adSpace");
        } catch (JSONException e) {
            throw new InvalidAdConfigException(e.getMessage());
        }
    }
}
