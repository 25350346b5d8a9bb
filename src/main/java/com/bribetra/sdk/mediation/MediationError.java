package com.bribetra.sdk.mediation;

/**
 * Why an adapter could not load or show an ad.
 */
public class MediationError extends Exception {

    public enum Type {
        UNKNOWN,
        NO_MORE_INVENTORY,
        NETWORK,
        INTEGRATION
    }

    /**
     * The kinds under the name that the network adapters use; each one is the Type of that name.
     */
    public enum ErrorType {
        UNKNOWN,
        NO_MORE_INVENTORY,
        INTEGRATION
    }

    /**
     * The kinds under the name that the provider adapters use; each one is the Type of that name.
     */
    public enum Reason {
        UNKNOWN,
        NO_MORE_INVENTORY,
        NETWORK,
        INTEGRATION
    }

    public final Object adapter;
    public final Type type;

    public MediationError(Object adapter, Type type, String message) {
        super(message);
        this.adapter = adapter;
        this.type = type;
    }

    public MediationError(Object adapter, Reason reason) {
        // The message defaults to the reason's name, so Reason.NETWORK gives the message
        // "NETWORK".
        this(adapter, reason, reason.name());
    }

    public MediationError(Object adapter, Reason reason, String message) {
        // Maps by constant name, so each Reason and ErrorType constant needs a Type of the same
        // name, or valueOf throws IllegalArgumentException.
        this(adapter, Type.valueOf(reason.name()), message);
    }

    public MediationError(Object adapter, ErrorType type) {
        this(adapter, type, type.name());
    }

    public MediationError(Object adapter, ErrorType type, String message) {
        this(adapter, Type.valueOf(type.name()), message);
    }
}
