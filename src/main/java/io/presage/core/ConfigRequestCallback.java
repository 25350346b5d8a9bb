/*
 * Handles the HTTP result of a ConfigRequest. A 200 response is parsed into an AdConfig and passed
 * to the listener. A 5xx response schedules a delayed ConfigRequestRetry until three attempts have
 * been made. Any other status, or any parse failure, goes to the request's onError.
 */
package io.presage.core;

import android.accounts.NetworkErrorException;
import android.os.Handler;

import java.util.Random;

import org.json.JSONObject;

final class ConfigRequestCallback implements HttpExecutor.Callback {
    final ConfigRequest request;
    final Header header;

    ConfigRequestCallback(ConfigRequest request, Header header) {
        this.request = request;
        this.header = header;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        int statusCode = response.statusCode;
        if (statusCode == 200) {
            try {
                // Any failure here, including a body that is not JSON or a config that fails
                // validation, is caught below and reported with code 1.
                AdConfig config = new ConfigJsonMapper(request.context).parse(
                        new JSONObject(new String(response.body)));
                if (config != null) {
                    // Clears the retry state so the next sendRequest resets retryCount.
                    request.retrying = false;
                    if (request.listener != null) {
                        request.listener.onResult(config);
                    }
                    return;
                }
                request.onError(new NullPointerException(), 1);
                return;
            } catch (Exception e) {
                request.onError(e, 1);
                return;
            }
        }
        if (statusCode >= 500 && statusCode < 600) {
            // Attempts are counted before they run, so a 5xx on the third attempt ends the cycle;
            // this is the only failure reported with code 0.
            if (request.retryCount >= 3) {
                request.onError(new NetworkErrorException(String.valueOf(response.statusCode)), 0);
                return;
            }
            // exponential backoff with random jitter
            Random random = new Random();
            // With retryCount 1 the base is 2^2·1000 = 4000 ms, and the delay lands between 4000
            // and 7999 ms; with retryCount 2 the base is 8000 ms, and the delay lands between 8000
            // and 15999 ms.
            int initialDelay = (int) Math.pow(2.0, request.retryCount + 1) * 1000;
            long delay = initialDelay + random.nextInt(initialDelay);
            // The no-argument Handler binds to the Looper of the thread delivering this response.
            new Handler().postDelayed(new ConfigRequestRetry(this), delay);
            return;
        }
        request.onError(new HttpStatusException(String.valueOf(response.statusCode)), 1);
    }

    @Override
    public final void onError(Exception error, int code) {
        request.onError(error, code);
    }
}
