package io.presage.core;

/**
 * Reruns the same request with its original header once the backoff delay ends. It calls
 * performRequest rather than sendRequest, so retryCount is not reset and keeps counting.
 */
final class ConfigRequestRetry implements Runnable {
    final ConfigRequestCallback callback;

    ConfigRequestRetry(ConfigRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.request.performRequest(callback.header);
    }
}
