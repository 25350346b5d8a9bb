/*
 * Reads the StartApp app id from the provider's JSON and reports a bad config as an InitException.
 */
package com.bribetra.sdk.mediation.startapp;

import com.bribetra.sdk.exception.adapter.InitException;
import com.bribetra.sdk.mediation.AdapterConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The StartApp provider config: the app id, which it must have.
 */
final class StartAppConfig implements AdapterConfig {
    final String appId;

    StartAppConfig(JSONObject json) throws InitException {
        // Checking for null first gives a missing config its own message, apart from a malformed
        // one.
        if (json == null) {
            throw new InitException("Missing StartApp config", null);
        }
        try {
            // getString throws JSONException when "appId" is absent, and that exception is kept as
            // the cause.
            this.appId = json.getString("appId");
        } catch (JSONException e) {
            throw new InitException("Invalid StartApp config", e);
        }
    }
}
