package com.bribetra.sdk.mediation.mailru;

import com.bribetra.sdk.error.adapter.NetworkConfigException;
import com.bribetra.sdk.mediation.NetworkConfig;

import org.json.JSONObject;

/**
 * The MailRu network config. myTarget needs no app-wide setting, so the config only has to be there.
 */
final class MailRuConfig implements NetworkConfig {

    MailRuConfig(JSONObject json) throws NetworkConfigException {
        // Only a null config fails; any object, even an empty one, is accepted, since nothing is
        // read from it.
        if (json == null) {
            throw new NetworkConfigException("Missing MailRu config", null);
        }
    }
}
