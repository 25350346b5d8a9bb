/*
 * Reads an Avocarrot adapter's required adUnitId from its JSON config.
 */
package com.bribetra.sdk.mediation.avocarrot;

import com.bribetra.sdk.exception.mediation.InvalidConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config of an Avocarrot adapter: its ad unit.
 */
final class AvocarrotSettings implements AdapterConfig {
    final String adUnitId;

    AvocarrotSettings(JSONObject json) throws InvalidConfigException {
        try {
            this.adUnitId = json.getString("adUnitId");
        } catch (JSONException e) {
            // A missing adUnitId surfaces as an InvalidConfigException that carries only the JSON
            // error's message, not its cause.
            throw new InvalidConfigException(e.getMessage());
        }
    }
}
