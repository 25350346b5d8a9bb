package com.bribetra.sdk.mediation.mobvista;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.AdConfigData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config of a Mobvista adapter: its unit, which it must have, and the placement of a rewarded
 * video.
 */
final class AdConfig implements AdConfigData {
    final String unitId;
    final String placementId;

    AdConfig(JSONObject json) throws InvalidConfigException {
        try {
            // unitId is required; a missing one fails the whole config.
            this.unitId = json.getString("unitId");
        } catch (JSONException e) {
            throw new InvalidConfigException(e.getMessage());
        }
        // Optional: the null fallback leaves placementId null when the key is absent.
        this.placementId = json.optString("placementId", null);
    }
}
