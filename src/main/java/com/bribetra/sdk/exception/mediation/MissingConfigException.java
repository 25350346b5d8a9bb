package com.bribetra.sdk.exception.mediation;

/**
 * An adapter of the named provider was given no config.
 */
public class MissingConfigException extends InvalidConfigException {

    /**
     * The provider name goes at the end of the message.
     */
    public MissingConfigException(String providerName) {
        super("Missing adapter config for " + providerName);
    }
}
