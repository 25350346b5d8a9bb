package com.bribetra.sdk.mediation;

/**
 * An error of a provider's adapter, with its kind.
 */
public class AdError extends AdapterError {

    /**
     * Adds nothing to AdapterError; it only gives providers their own name for it.
     */
    public AdError(Object adapter, ErrorType type, String message) {
        super(adapter, type, message);
    }
}
