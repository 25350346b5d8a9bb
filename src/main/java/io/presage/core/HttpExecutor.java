/*
 * Runs one HTTP exchange with HttpURLConnection on the executor a Header carries, then hands the
 * outcome to a Callback on the main looper. execute sets the request's method and headers, writes
 * the optional body, reads the whole response body into memory and posts either an HttpResponse or
 * the caught exception.
 */
package io.presage.core;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends an HTTP request on the header's executor and answers on the main looper: every status
 * through onResponse, a failure to connect or read through onError with code 0.
 */
final class HttpExecutor {

    private HttpExecutor() {
    }

    static void execute(Header header, HttpRequest request, Callback callback) {
        // The Handler is bound to the main looper explicitly, so the calling thread needs no
        // looper of its own.
        Handler handler = new Handler(Looper.getMainLooper());
        header.executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                connection.setRequestMethod(request.method);
                for (Map.Entry<String, String> entry : request.headers.values.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
                // With a null body doOutput stays unset and nothing is written.
                if (request.body != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        copy(request.body, out);
                    }
                }
                int status = connection.getResponseCode();
                // Statuses of 400 and above are read from the error stream, which may be null; a
                // 404 still reaches onResponse, with the server's body or an empty array.
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream stream = in) {
                        copy(stream, body);
                    }
                }
                connection.disconnect();
                HttpResponse response = new HttpResponse(status, body.toByteArray());
                handler.post(() -> callback.onResponse(response));
            } catch (Exception e) {
                // Any failure, such as a malformed URL or an I/O error, is posted to onError with
                // code 0.
                handler.post(() -> callback.onError(e, 0));
            }
        });
    }

    /**
     * Copies in 8 KB chunks until read returns -1; neither stream is closed here, since the
     * callers' try-with-resources blocks close them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * The answer to a request, on the main looper.
     */
    interface Callback {
        void onResponse(HttpResponse response);

        void onError(Exception error, int code);
    }
}
