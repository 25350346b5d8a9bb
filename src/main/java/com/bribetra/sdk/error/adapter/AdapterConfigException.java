package com.bribetra.sdk.error.adapter;

/**
 * An adapter's config is missing or cannot be used.
 */
public class AdapterConfigException extends Exception {

    /**
     * Checked, so adapters must declare or handle it.
     */
    public AdapterConfigException(String message) {
        super(message);
    }
}
