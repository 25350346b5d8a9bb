package com.bribetra.sdk.exception.config;

/**
 * An adapter's config is missing or cannot be used.
 */
public class ConfigException extends com.bribetra.sdk.exception.integration.ConfigException {

    /**
     * Also an exception.integration.ConfigException, so handlers of that catch it.
     */
    public ConfigException(String message) {
        super(message);
    }
}
