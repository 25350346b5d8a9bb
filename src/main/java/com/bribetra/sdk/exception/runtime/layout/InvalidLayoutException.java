package com.bribetra.sdk.exception.runtime.layout;

/**
 * A view group cannot hold a native ad as it is laid out.
 */
public class InvalidLayoutException extends RuntimeException {

    /**
     * Unchecked, so a bad layout fails at the call without a declaration.
     */
    public InvalidLayoutException(String message) {
        super(message);
    }
}
