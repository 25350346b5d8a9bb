package com.bribetra.sdk.core.exception;

import com.bribetra.sdk.error.adapter.AdapterConfigException;

/**
 * An adapter's config is missing or cannot be used.
 */
public class InvalidAdapterConfigException extends AdapterConfigException {

    public InvalidAdapterConfigException(String message) {
        super(message);
    }
}
