package com.bribetra.sdk.exception.http;

import java.io.IOException;

/**
 * A server answered a request with a 4xx code; the message is the code.
 */
public class ClientErrorException extends IOException {

    public ClientErrorException(int code) {
        // Only the code is kept, e.g. 404 gives the message "404".
        super(String.valueOf(code));
    }
}
