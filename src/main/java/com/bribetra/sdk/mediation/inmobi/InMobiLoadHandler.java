/*
 * Turns InMobi load outcomes into calls on delegate. While delegate is null, each result is
 * dropped without error.
 */
package com.bribetra.sdk.mediation.inmobi;

import com.bribetra.sdk.mediation.AdapterError;
import com.bribetra.sdk.mediation.LoadListener;
import com.inmobi.ads.InMobiAdRequestStatus;

/**
 * Hands the load results of an InMobi adapter to its load listener, if one is set.
 */
final class InMobiLoadHandler {
    private final Object adapter;
    LoadListener delegate = null;

    InMobiLoadHandler(Object adapter) {
        this.adapter = adapter;
    }

    void onLoadSucceeded() {
        if (this.delegate != null) {
            this.delegate.onAdLoaded();
        }
    }

    void onLoadFailed(InMobiAdRequestStatus status) {
        if (this.delegate != null) {
            // Only the NO_FILL status code maps to NO_MORE_INVENTORY, and every other code becomes
            // UNKNOWN. The message carries the code's string form after "InMobi error ".
            this.delegate.onLoadError(new AdapterError(this.adapter, status.getStatusCode() == InMobiAdRequestStatus.StatusCode.NO_FILL
                    ? AdapterError.ErrorType.NO_MORE_INVENTORY : AdapterError.ErrorType.UNKNOWN, "InMobi error " + status.getStatusCode()));
        }
    }
}
