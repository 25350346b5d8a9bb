/*
 * Reads the Unity Ads game id from the network JSON and reports a bad config as an
 * InvalidNetworkConfigException.
 */
package com.bribetra.sdk.mediation.unityads;

import com.bribetra.sdk.core.exception.InvalidNetworkConfigException;
import com.bribetra.sdk.mediation.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Unity Ads network config: the game id, which it must have.
 */
final class UnityAdsNetworkConfig implements NetworkConfig {
    final String gameId;

    UnityAdsNetworkConfig(JSONObject json) throws InvalidNetworkConfigException {
        // A null config is reported as "Missing", with no cause, apart from a config that lacks
        // "gameId".
        if (json == null) {
            throw new InvalidNetworkConfigException("Missing UnityAds config", null);
        }
        try {
            // getString throws JSONException when "gameId" is absent; the exception is wrapped
            // with the cause kept.
            this.gameId = json.getString("gameId");
        } catch (JSONException e) {
            throw new InvalidNetworkConfigException("Invalid UnityAds config", e);
        }
    }
}
