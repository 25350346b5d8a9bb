package com.bribetra.sdk.mediation.rtb;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;

/**
 * Hands the load results of an RTB adapter's content on to the core's adapter listener.
 */
final class LoadListener {

    private final RtbRewardedAdapter adapter;
    /**
     * Null until the core sets it; results before then are dropped.
     */
    AdapterListener adapterListener = null;

    LoadListener(RtbRewardedAdapter adapter) {
        this.adapter = adapter;
    }

    void onAdLoaded() {
        if (this.adapterListener != null) {
            this.adapterListener.onAdLoaded();
        }
    }

    void onAdError(Exception e) {
        if (this.adapterListener != null) {
            // The type is always UNKNOWN; the text is the exception's message, which may be null.
            this.adapterListener.onAdFailed(new MediationError(this.adapter, MediationError.Type.UNKNOWN, e.getMessage()));
        }
    }
}
