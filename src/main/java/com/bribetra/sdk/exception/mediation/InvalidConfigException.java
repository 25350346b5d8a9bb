package com.bribetra.sdk.exception.mediation;

/**
 * An adapter's config is missing or cannot be used.
 */
public class InvalidConfigException extends com.bribetra.sdk.exception.config.InvalidConfigException {

    /**
     * Shares its simple name with its parent, hence the qualified name.
     */
    public InvalidConfigException(String message) {
        super(message);
    }
}
