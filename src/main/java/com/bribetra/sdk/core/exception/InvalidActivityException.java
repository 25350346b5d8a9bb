package com.bribetra.sdk.core.exception;

/**
 * An adapter of the named network was asked to show an ad without an activity that can show it.
 */
public class InvalidActivityException extends RuntimeException {

    public InvalidActivityException(String network) {
        // Unchecked, so callers need not declare it; the message names the network.
        super("No usable activity to show a " + network + " ad");
    }
}
