package com.bribetra.sdk.mediation.mailru;

import com.bribetra.sdk.error.adapter.ConfigException;
import com.bribetra.sdk.mediation.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config of a myTarget adapter: its slot, which it must have.
 */
final class MailRuAdConfig implements AdConfig {
    final long slotId;

    MailRuAdConfig(JSONObject json) throws ConfigException {
        try {
            // A missing or non-numeric slotId throws, and only its message is carried into the
            // ConfigException.
            this.slotId = json.getLong("slotId");
        } catch (JSONException e) {
            throw new ConfigException(e.getMessage());
        }
    }
}
