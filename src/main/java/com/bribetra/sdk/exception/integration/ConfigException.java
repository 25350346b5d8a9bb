package com.bribetra.sdk.exception.integration;

/**
 * An adapter's config is missing or cannot be used.
 */
public class ConfigException extends Exception {

    /**
     * Checked root of several config exceptions across packages.
     */
    public ConfigException(String message) {
        super(message);
    }
}
