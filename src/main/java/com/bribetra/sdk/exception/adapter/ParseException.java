package com.bribetra.sdk.exception.adapter;

/**
 * An ad server's response could not be read.
 */
public class ParseException extends Exception {

    /**
     * The cause holds the underlying error, or null when there is none.
     */
    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
