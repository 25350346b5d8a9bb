package io.presage.core;

import android.content.Context;

/**
 * A request to the server whose result or error goes to the listener of its options. retrying
 * is set while a send is under way, retries included.
 */
public abstract class BaseRequest {
    final Context context;
    boolean retrying;
    Listener listener;

    BaseRequest(Context context) {
        this.context = context;
    }

    protected abstract void performRequest(Header header);

    public void sendRequest(Header header, RequestOptions options) {
        // The listener is replaced on every send, so any later result goes to the newest listener.
        this.listener = options.listener;
        this.retrying = true;
        performRequest(header);
    }

    void onError(Exception error, int code) {
        this.retrying = false;
        // Without a listener the error is dropped, but retrying is still cleared.
        if (this.listener != null) {
            this.listener.onError(error, code);
        }
    }

    /**
     * Gets the config, or the error with its code (0 after the last retry, else 1).
     */
    public interface Listener {
        void onResult(AdConfig config);

        void onError(Exception error, int code);
    }
}
