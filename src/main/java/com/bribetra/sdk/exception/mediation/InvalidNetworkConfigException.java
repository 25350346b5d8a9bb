/*
 * Signals a network config that cannot be used; a checked exception under NetworkConfigException,
 * ProviderConfigException and InitException.
 */
package com.bribetra.sdk.exception.mediation;

import com.bribetra.sdk.error.adapter.NetworkConfigException;

/**
 * A network's config cannot be used.
 */
public class InvalidNetworkConfigException extends NetworkConfigException {

    public InvalidNetworkConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
