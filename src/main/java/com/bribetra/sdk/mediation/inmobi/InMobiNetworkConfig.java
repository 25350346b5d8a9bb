/*
 * Reads the InMobi account id from the network's JSON config, and refuses a config without it.
 */
package com.bribetra.sdk.mediation.inmobi;

import com.bribetra.sdk.exceptions.config.InvalidNetworkConfigException;
import com.bribetra.sdk.mediation.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The InMobi network config: the account id, which it must have.
 */
final class InMobiNetworkConfig implements NetworkConfig {
    final String accountId;

    InMobiNetworkConfig(JSONObject json) throws InvalidNetworkConfigException {
        try {
            // The JSONException is kept as the cause, while InMobiAdConfig passes on only the
            // message.
            this.accountId = json.getString("accountId");
        } catch (JSONException e) {
            throw new InvalidNetworkConfigException("Invalid InMobi config", e);
        }
    }
}
