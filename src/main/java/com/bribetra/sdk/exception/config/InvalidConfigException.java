package com.bribetra.sdk.exception.config;

/**
 * An adapter's config is missing or cannot be used.
 */
public class InvalidConfigException extends ConfigException {

    /**
     * Parent of mediation.InvalidConfigException and of config.MissingConfigException.
     */
    public InvalidConfigException(String message) {
        super(message);
    }
}
