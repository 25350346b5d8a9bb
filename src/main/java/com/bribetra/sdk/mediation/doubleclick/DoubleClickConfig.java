/*
 * Reads the ad unit id from a DoubleClick adapter's JSON config, and refuses to build a config
 * that lacks it.
 */
package com.bribetra.sdk.mediation.doubleclick;

import com.bribetra.sdk.exception.mediation.InvalidConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config of a DoubleClick banner or interstitial: its ad unit.
 */
final class DoubleClickConfig implements AdapterConfig {
    final String adUnitId;

    DoubleClickConfig(JSONObject json) throws InvalidConfigException {
        try {
            // getString throws when the key is missing. Its message is rethrown as
            // InvalidConfigException, so every built config has an ad unit id.
            this.adUnitId = json.getString("adUnitId");
        } catch (JSONException e) {
            throw new InvalidConfigException(e.getMessage());
        }
    }
}
