package com.bribetra.sdk.mediation.appnext;

import com.bribetra.sdk.mediation.AdapterLoadCallback;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapterListener;

/**
 * The load state of an Appnext banner or interstitial: whether its ad loaded, reported to the load
 * callback, if one is set.
 */
final class AppnextAdState {
    private final Object adapter;
    AdapterLoadCallback callback = null;
    InterstitialAdapterListener listener = null;
    /**
     * Set on every load result, so a failed reload clears an earlier success.
     */
    boolean loaded = false;

    AppnextAdState(Object adapter) {
        this.adapter = adapter;
    }

    void onAdLoaded() {
        this.loaded = true;
        if (this.callback != null) {
            this.callback.onAdLoaded();
        }
    }

    void onAdLoadFailed(String message) {
        this.loaded = false;
        if (this.callback != null) {
            // Appnext failures are always reported as UNKNOWN, carrying the network's message.
            this.callback.onAdFailed(new MediationError(this.adapter, MediationError.Type.UNKNOWN, message));
        }
    }
}
