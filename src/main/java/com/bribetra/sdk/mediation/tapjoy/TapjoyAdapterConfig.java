/*
 * Reads a Tapjoy adapter's placement name from its JSON and reports a bad config as an
 * InvalidAdapterConfigException.
 */
package com.bribetra.sdk.mediation.tapjoy;

import com.bribetra.sdk.core.exception.InvalidAdapterConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config of a Tapjoy interstitial or rewarded adapter: its placement.
 */
final class TapjoyAdapterConfig implements AdapterConfig {
    final String placementName;

    TapjoyAdapterConfig(JSONObject json) throws InvalidAdapterConfigException {
        // There is no null check here, so a null json throws NullPointerException from getString.
        // A missing "placementName" instead gives JSONException, whose message alone is carried
        // over.
        try {
            this.placementName = json.getString("placementName");
        } catch (JSONException e) {
            throw new InvalidAdapterConfigException(e.getMessage());
        }
    }
}
