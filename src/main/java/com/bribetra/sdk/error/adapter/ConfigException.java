package com.bribetra.sdk.error.adapter;

/**
 * An adapter's config cannot be used.
 */
public class ConfigException extends AdapterConfigException {

    /**
     * Catching AdapterConfigException also catches this one.
     */
    public ConfigException(String message) {
        super(message);
    }
}
