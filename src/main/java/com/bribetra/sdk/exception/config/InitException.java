package com.bribetra.sdk.exception.config;

import com.bribetra.sdk.exception.mediation.ProviderConfigException;

/**
 * A provider's config is missing or cannot be used, so the provider cannot be initialized.
 */
public class InitException extends ProviderConfigException {

    /**
     * Reaches exception.adapter.InitException through mediation.ProviderConfigException.
     */
    public InitException(String message, Throwable cause) {
        super(message, cause);
    }
}
