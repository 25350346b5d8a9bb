package com.bribetra.sdk.exception.adapter;

/**
 * A provider could not be set up from its config.
 */
public class InitException extends Exception {

    /**
     * Root of the provider config exceptions; the cause may be null.
     */
    public InitException(String message, Throwable cause) {
        super(message, cause);
    }
}
