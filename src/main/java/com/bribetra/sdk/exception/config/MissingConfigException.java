package com.bribetra.sdk.exception.config;

/**
 * An adapter of the named network was given no config.
 */
public class MissingConfigException extends InvalidConfigException {

    /**
     * Catching exception.integration.ConfigException also catches this.
     */
    public MissingConfigException(String networkName) {
        super("Missing adapter config for " + networkName);
    }
}
