package com.bribetra.sdk.mediation.flurry;

import com.bribetra.sdk.mediation.AdapterError;
import com.bribetra.sdk.mediation.LoadListener;
import com.bribetra.sdk.mediation.banner.BannerListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.flurry.android.ads.FlurryAdErrorType;

/**
 * Hands the fetch results of a Flurry ad to the adapter's delegate: fetched is loaded, an error
 * before the ad is shown is a failed load.
 */
class FlurryAdCallbacks {
    final Object adapter;
    LoadListener delegate = null;
    InterstitialListener interstitialListener = null;
    BannerListener bannerListener = null;
    /**
     * Once true, errors are no longer reported as failed loads.
     */
    boolean shown = false;

    FlurryAdCallbacks(Object adapter) {
        this.adapter = adapter;
    }

    void onFetched() {
        if (this.delegate != null) {
            this.delegate.onAdLoaded();
        }
    }

    void onError(FlurryAdErrorType type, int errorCode) {
        if (!this.shown && this.delegate != null) {
            // FETCH errors map to no more inventory and every other type to UNKNOWN. The message
            // is the bare error code.
            this.delegate.onLoadError(new AdapterError(this.adapter, type == FlurryAdErrorType.FETCH
                    ? AdapterError.ErrorType.NO_MORE_INVENTORY : AdapterError.ErrorType.UNKNOWN, Integer.toString(errorCode)));
        }
    }
}
