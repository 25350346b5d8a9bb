package com.bribetra.sdk.exception.http;

import java.io.IOException;

/**
 * A server answered a request with a 5xx code.
 */
public class ServerErrorException extends IOException {

    /**
     * Unlike ClientErrorException, the caller writes the whole message.
     */
    public ServerErrorException(String message) {
        super(message);
    }
}
