package com.bribetra.sdk.error.adapter;

import com.bribetra.sdk.exception.mediation.ProviderConfigException;

/**
 * A network's config is missing or cannot be used.
 */
public class NetworkConfigException extends ProviderConfigException {

    /**
     * Also an InitException through ProviderConfigException, so init handlers catch it.
     */
    public NetworkConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
