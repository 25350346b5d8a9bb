/*
 * Reads the Tapjoy SDK key from the network JSON and reports a bad config as an
 * InvalidNetworkConfigException.
 */
package com.bribetra.sdk.mediation.tapjoy;

import com.bribetra.sdk.core.exception.InvalidNetworkConfigException;
import com.bribetra.sdk.mediation.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Tapjoy network config: the SDK key, which it must have.
 */
final class TapjoyNetworkConfig implements NetworkConfig {
    final String sdkKey;

    TapjoyNetworkConfig(JSONObject json) throws InvalidNetworkConfigException {
        // A null config gets the "Missing" message and no cause, which sets it apart from a config
        // that lacks its key.
        if (json == null) {
            throw new InvalidNetworkConfigException("Missing Tapjoy config", null);
        }
        try {
            // A missing "sdkKey" makes getString throw JSONException, which is wrapped and kept as
            // the cause.
            this.sdkKey = json.getString("sdkKey");
        } catch (JSONException e) {
            throw new InvalidNetworkConfigException("Invalid Tapjoy config", e);
        }
    }
}
