package io.presage.core;

/**
 * What a request is sent with: the listener that gets its result.
 */
public final class RequestOptions {
    /**
     * Set once when the options are built and never replaced.
     */
    final BaseRequest.Listener listener;

    public RequestOptions(BaseRequest.Listener listener) {
        this.listener = listener;
    }
}
