/*
 * Parses the Mobvista provider's JSON config. A null object, or a missing appId or appKey, raises
 * InitException; the two native video flags are optional.
 */
package com.bribetra.sdk.mediation.mobvista;

import com.bribetra.sdk.exception.config.InitException;
import com.bribetra.sdk.mediation.ConfigHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Mobvista provider config: the app id and key, which it must have, and the native video flags.
 */
final class ProviderConfig implements ConfigHolder {
    final String appId;
    final String appKey;
    final boolean videoSupport;
    final boolean allowFullScreen;

    ProviderConfig(JSONObject json) throws InitException {
        // Checked first, because the getString calls below would throw on null outside the
        // JSONException handler.
        if (json == null) {
            throw new InitException("Missing Mobvista config", null);
        }
        try {
            this.appId = json.getString("appId");
            this.appKey = json.getString("appKey");
        } catch (JSONException e) {
            throw new InitException("Invalid Mobvista config", e);
        }
        // optBoolean gives false when a flag is absent or cannot be read as a boolean, so both
        // flags default to off.
        this.videoSupport = json.optBoolean("videoSupport");
        this.allowFullScreen = json.optBoolean("allowFullScreen");
    }
}
