/*
 * Wraps an adapter's failure as a checked exception that carries the failing adapter object, a
 * kind from ErrorType, and either a message or a wrapped cause.
 */
package com.bribetra.sdk.mediation;

/**
 * An error of an adapter, with its kind.
 */
public class AdapterError extends Exception {

    public enum ErrorType {
        INTEGRATION,
        NO_MORE_INVENTORY,
        UNKNOWN
    }

    public final Object adapter;
    public final ErrorType type;

    public AdapterError(Object adapter, ErrorType type, String message) {
        super(message);
        this.adapter = adapter;
        this.type = type;
    }

    /**
     * Passing only the cause makes the message the cause's toString, or null when the cause is
     * null, as Throwable does.
     */
    public AdapterError(Object adapter, ErrorType type, Throwable cause) {
        super(cause);
        this.adapter = adapter;
        this.type = type;
    }
}
