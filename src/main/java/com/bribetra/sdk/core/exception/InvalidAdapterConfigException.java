package com.bribetra.sdk.core.exception;

/**
 * An adapter's config is missing or cannot be used.
 */
public class InvalidAdapterConfigException extends com.bribetra.sdk.exception.mediation.InvalidAdapterConfigException {

    /**
     * Catching the exception.mediation parent also catches this class.
     */
    public InvalidAdapterConfigException(String message) {
        super(message);
    }
}
