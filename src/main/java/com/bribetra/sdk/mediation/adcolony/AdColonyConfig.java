/*
 * Parses AdColony's network JSON into its app id; a missing appId becomes a NetworkConfigException
 * that keeps the JSONException as its cause.
 */
package com.bribetra.sdk.mediation.adcolony;

import com.bribetra.sdk.error.adapter.NetworkConfigException;
import com.bribetra.sdk.mediation.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AdColony network config: the app id, which it must have.
 */
final class AdColonyConfig implements NetworkConfig {
    final String appId;

    AdColonyConfig(JSONObject json) throws NetworkConfigException {
        try {
            this.appId = json.getString("appId");
        } catch (JSONException e) {
            throw new NetworkConfigException("Invalid AdColony config", e);
        }
    }
}
