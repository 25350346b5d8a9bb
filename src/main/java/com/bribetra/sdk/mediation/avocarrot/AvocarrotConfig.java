package com.bribetra.sdk.mediation.avocarrot;

import com.bribetra.sdk.exception.config.ProviderConfigException;
import com.bribetra.sdk.mediation.ProviderConfig;

import org.json.JSONObject;

/**
 * The config of the Avocarrot network; it has no settings of its own, the ad units come with each
 * adapter's config.
 */
final class AvocarrotConfig implements ProviderConfig {

    AvocarrotConfig(JSONObject json) throws ProviderConfigException {
        // Only a null JSON fails; any object, even an empty one, is accepted, since nothing is
        // read from it.
        if (json == null) {
            throw new ProviderConfigException("Missing config for Avocarrot");
        }
    }
}
