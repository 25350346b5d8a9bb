/*
 * Holds what HttpExecutor sends: the URL, a method such as POST, the RequestHeaders map and an
 * optional body stream.
 */
package io.presage.core;

import java.io.InputStream;

/**
 * One HTTP request: address, method, headers and body.
 */
final class HttpRequest {
    static final String METHOD_POST = "POST";

    final String url;
    final String method;
    final RequestHeaders headers;
    /**
     * A null body means none is sent; otherwise HttpExecutor reads this stream to its end.
     */
    final InputStream body;

    HttpRequest(String url, String method, RequestHeaders headers, InputStream body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
