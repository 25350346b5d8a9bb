package com.bribetra.sdk.core.exception;

/**
 * An adapter of the named network was given no config.
 */
public class MissingConfigException extends InvalidAdapterConfigException {

    /**
     * Also caught as exception.mediation.InvalidAdapterConfigException, through its parent here.
     */
    public MissingConfigException(String network) {
        super("Missing adapter config for " + network);
    }
}
