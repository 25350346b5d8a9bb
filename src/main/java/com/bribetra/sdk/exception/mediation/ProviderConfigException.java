package com.bribetra.sdk.exception.mediation;

import com.bribetra.sdk.exception.adapter.InitException;

/**
 * A provider's config cannot be used.
 */
public class ProviderConfigException extends InitException {

    /**
     * The cause may be null; it is passed on unchanged.
     */
    public ProviderConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
