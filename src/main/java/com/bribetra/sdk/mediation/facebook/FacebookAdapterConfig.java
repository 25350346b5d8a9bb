/*
 * Reads the Facebook placement id from an adapter's JSON config. FacebookNativeAdapter.setConfig
 * builds one for each config it is given.
 */
package com.bribetra.sdk.mediation.facebook;

import com.bribetra.sdk.exception.integration.ConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config of a Facebook adapter: its placement.
 */
public final class FacebookAdapterConfig implements AdapterConfig {
    public final String placementId;

    FacebookAdapterConfig(JSONObject json) throws ConfigException {
        try {
            // A missing key makes getString throw. Only its message goes on, as ConfigException,
            // so no config exists without a placement id.
            this.placementId = json.getString("placementId");
        } catch (JSONException e) {
            throw new ConfigException(e.getMessage());
        }
    }
}
