package com.bribetra.sdk.core.exception;

/**
 * A network's config is missing or cannot be used.
 */
public class InvalidNetworkConfigException extends com.bribetra.sdk.exception.mediation.InvalidNetworkConfigException {

    /**
     * Keeps the cause, so the failure behind the bad config stays in the trace.
     */
    public InvalidNetworkConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
