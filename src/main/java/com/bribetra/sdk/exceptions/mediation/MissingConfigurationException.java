package com.bribetra.sdk.exceptions.mediation;

/**
 * An adapter of the named network was given no configuration.
 */
public class MissingConfigurationException extends AdapterConfigurationException {

    /**
     * Its message says "configuration" where its siblings say "config".
     */
    public MissingConfigurationException(String networkName) {
        super("Missing adapter configuration for " + networkName);
    }
}
