package com.bribetra.sdk.exception.mediation;

/**
 * A provider's config cannot be used.
 */
public class ProviderConfigException extends Exception {

    public ProviderConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
