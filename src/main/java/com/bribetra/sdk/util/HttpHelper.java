/*
 * Returns the body stream of an HTTP connection; the connection sends its request first if it is
 * not yet connected.
 */
package com.bribetra.sdk.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Reads HTTP answers.
 */
public final class HttpHelper {

    private HttpHelper() {
    }

    public static InputStream getInputStream(HttpURLConnection connection) throws IOException {
        return connection.getInputStream();
    }
}
