package com.bribetra.sdk.mediation.doubleclick;

import com.bribetra.sdk.mediation.AdapterLoadListener;
import com.bribetra.sdk.mediation.MediationError;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

/**
 * Hands the load results of a DoubleClick banner or interstitial to its load listener, if one is set.
 */
final class LoadCallbacks {
    private final Object adapter;
    /**
     * Stays null until set, and every result that arrives before then is dropped.
     */
    AdapterLoadListener loadListener = null;

    LoadCallbacks(Object adapter) {
        this.adapter = adapter;
    }

    void onLoaded() {
        if (this.loadListener != null) {
            this.loadListener.onAdLoaded();
        }
    }

    void onLoadFailed(int errorCode) {
        if (this.loadListener != null) {
            // Only no-fill counts as no more inventory. Every other DoubleClick code is UNKNOWN,
            // with the code kept in the message.
            this.loadListener.onAdFailed(new MediationError(this.adapter, errorCode == PublisherAdRequest.ERROR_CODE_NO_FILL
                    ? MediationError.Type.NO_MORE_INVENTORY : MediationError.Type.UNKNOWN, "DoubleClick error " + errorCode));
        }
    }
}
