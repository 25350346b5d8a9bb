package io.presage.core;

/**
 * The status and body of an HTTP answer.
 */
final class HttpResponse {
    final int statusCode;
    /**
     * From HttpExecutor this is never null. It is empty when the answer had no body.
     */
    final byte[] body;

    HttpResponse(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
