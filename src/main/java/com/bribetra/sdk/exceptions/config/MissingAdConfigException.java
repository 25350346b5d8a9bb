package com.bribetra.sdk.exceptions.config;

/**
 * An adapter of the named network was given no config.
 */
public class MissingAdConfigException extends InvalidAdConfigException {

    /**
     * Catching InvalidAdConfigException also catches this one.
     */
    public MissingAdConfigException(String networkName) {
        super("Missing adapter config for " + networkName);
    }
}
