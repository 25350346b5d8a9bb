package com.bribetra.sdk.mediation.admob;

import com.bribetra.sdk.exception.integration.ConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config of an AdMob rewarded or native adapter: its ad unit.
 */
final class AdMobAdapterConfig implements AdapterConfig {
    final String adUnitId;

    AdMobAdapterConfig(JSONObject json) throws ConfigException {
        try {
            // adUnitId is required; any other key in the JSON is ignored.
            this.adUnitId = json.getString("adUnitId");
        } catch (JSONException e) {
            // Only the message survives; the JSONException cause is dropped.
            throw new ConfigException(e.getMessage());
        }
    }
}
