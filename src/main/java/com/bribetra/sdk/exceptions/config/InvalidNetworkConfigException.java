/*
 * Marks an unusable network config; catch blocks for NetworkConfigException,
 * ProviderConfigException or InitException also catch it, with message and cause.
 */
package com.bribetra.sdk.exceptions.config;

import com.bribetra.sdk.error.adapter.NetworkConfigException;

/**
 * A network's config cannot be used.
 */
public class InvalidNetworkConfigException extends NetworkConfigException {

    public InvalidNetworkConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
