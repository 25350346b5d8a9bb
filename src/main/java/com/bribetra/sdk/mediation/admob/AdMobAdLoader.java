package com.bribetra.sdk.mediation.admob;

import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationError;

/**
 * Hands the load results of an AdMob banner or interstitial to its load listener, if one is set.
 */
final class AdMobAdLoader {
    private final Object adapter;
    AdLoadListener loadListener = null;

    AdMobAdLoader(Object adapter) {
        this.adapter = adapter;
    }

    void onLoaded() {
        if (this.loadListener != null) {
            this.loadListener.onAdLoaded();
        }
    }

    void onFailedToLoad(int errorCode) {
        if (this.loadListener != null) {
            // Only AdMob's no-fill code maps to NO_MORE_INVENTORY; every other code maps to
            // UNKNOWN, and the raw code stays in the message.
            this.loadListener.onAdFailed(new MediationError(this.adapter, AdMobCallbackHelper.isNoFill(errorCode)
                    ? MediationError.Type.NO_MORE_INVENTORY : MediationError.Type.UNKNOWN, "AdMob error " + errorCode));
        }
    }
}
