package com.bribetra.sdk.mediation.inmobi;

import com.bribetra.sdk.exceptions.config.InvalidAdConfigException;
import com.bribetra.sdk.mediation.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config of an InMobi adapter: its placement, which it must have.
 */
final class InMobiAdConfig implements AdConfig {
    final String placementId;

    InMobiAdConfig(JSONObject json) throws InvalidAdConfigException {
        try {
            // A missing placementId rethrows as InvalidAdConfigException with the JSON error's
            // message.
            this.placementId = json.getString("placementId");
        } catch (JSONException e) {
            throw new InvalidAdConfigException(e.getMessage());
        }
    }
}
