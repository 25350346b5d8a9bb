package com.bribetra.sdk.exception.integration;

import java.util.List;

/**
 * The app is not set up as a network needs: the message says what is wrong, the solutions how to
 * mend it.
 */
public class IntegrationException extends Exception {

    public final List<String> solutions;

    public IntegrationException(String message, List<String> solutions) {
        // Solutions follow the message on their own lines; a null list throws NullPointerException
        // here.
        super(message + "\n" + String.join("\n", solutions));
        this.solutions = solutions;
    }
}
