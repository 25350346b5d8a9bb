package com.bribetra.sdk.exception.config;

/**
 * A network's config is missing or cannot be used.
 */
public class ProviderConfigException extends Exception {

    /**
     * Unlike mediation.ProviderConfigException, takes no cause and is no InitException.
     */
    public ProviderConfigException(String message) {
        super(message);
    }
}
