package io.presage.core;

/**
 * A config cannot be read, written or sent.
 */
public class ConfigException extends Exception {

    ConfigException() {
    }

    /**
     * Wraps a lower failure, such as the JSONException in ConfigPayload, and keeps it as the
     * cause.
     */
    ConfigException(Throwable cause) {
        super(cause);
    }
}
