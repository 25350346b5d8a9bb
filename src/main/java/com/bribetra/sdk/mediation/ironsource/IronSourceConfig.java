/*
 * Reads the IronSource app key from the network's JSON config and fails with a
 * NetworkConfigException when the key is missing.
 */
package com.bribetra.sdk.mediation.ironsource;

import com.bribetra.sdk.error.adapter.NetworkConfigException;
import com.bribetra.sdk.mediation.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IronSource network config: the app key, which it must have.
 */
final class IronSourceConfig implements NetworkConfig {
    final String appKey;

    IronSourceConfig(JSONObject json) throws NetworkConfigException {
        try {
            this.appKey = json.getString("appKey");
        } catch (JSONException e) {
            // The JSONException is kept as the cause, so the detail about which key was missing
            // stays reachable.
            throw new NetworkConfigException("Invalid IronSource config", e);
        }
    }
}
