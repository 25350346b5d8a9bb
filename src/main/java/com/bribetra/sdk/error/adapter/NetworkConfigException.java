package com.bribetra.sdk.error.adapter;

/**
 * A network's config is missing or cannot be used.
 */
public class NetworkConfigException extends Exception {

    public NetworkConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
