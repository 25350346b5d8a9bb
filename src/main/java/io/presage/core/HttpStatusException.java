package io.presage.core;

/**
 * The server answered with a status that the request does not take.
 */
final class HttpStatusException extends Exception {

    /**
     * The status text becomes the exception's message.
     */
    HttpStatusException(String status) {
        super(status);
    }
}
