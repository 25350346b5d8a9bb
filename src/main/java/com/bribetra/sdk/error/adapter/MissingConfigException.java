package com.bribetra.sdk.error.adapter;

/**
 * An adapter of the named network was given no config.
 */
public class MissingConfigException extends ConfigException {

    /**
     * Same message as MissingAdapterConfigException, but caught as ConfigException too.
     */
    public MissingConfigException(String networkName) {
        super("Missing adapter config for " + networkName);
    }
}
