package com.bribetra.sdk.core.exception;

import com.bribetra.sdk.error.adapter.NetworkConfigException;

/**
 * A network's config is missing or cannot be used.
 */
public class InvalidNetworkConfigException extends NetworkConfigException {

    public InvalidNetworkConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
