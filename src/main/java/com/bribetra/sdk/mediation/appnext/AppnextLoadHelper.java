package com.bribetra.sdk.mediation.appnext;

import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.rewarded.RewardedMediationListener;

/**
 * Hands the load results of an Appnext video or native adapter to its load listener, if one is set.
 */
final class AppnextLoadHelper {
    private final Object adapter;
    /**
     * Null until set; results that come before then are dropped.
     */
    AdLoadListener listener = null;
    RewardedMediationListener rewardedListener = null;

    AppnextLoadHelper(Object adapter) {
        this.adapter = adapter;
    }

    void onLoaded() {
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
    }

    void onFailed(String message) {
        if (this.listener != null) {
            // Every failure is reported as UNKNOWN with Appnext's message.
            this.listener.onAdFailed(new MediationError(this.adapter, MediationError.Type.UNKNOWN, message));
        }
    }
}
