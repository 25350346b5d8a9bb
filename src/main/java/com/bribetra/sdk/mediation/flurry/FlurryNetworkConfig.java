package com.bribetra.sdk.mediation.flurry;

import com.bribetra.sdk.exception.mediation.InvalidNetworkConfigException;
import com.bribetra.sdk.mediation.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Flurry network config: the API key, which it must have, and whether native ads take their
 * video.
 */
final class FlurryNetworkConfig implements NetworkConfig {
    final String apiKey;
    final boolean videoEnabled;

    FlurryNetworkConfig(JSONObject json) throws InvalidNetworkConfigException {
        try {
            // Without apiKey the whole config fails, and the JSON error is kept as the cause.
            this.apiKey = json.getString("apiKey");
        } catch (JSONException e) {
            throw new InvalidNetworkConfigException("Invalid Flurry config", e);
        }
        // Optional, and false when absent.
        this.videoEnabled = json.optBoolean("videoEnabled");
    }
}
