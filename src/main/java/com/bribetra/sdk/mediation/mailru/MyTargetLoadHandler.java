package com.bribetra.sdk.mediation.mailru;

import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationEventListener;

/**
 * Hands the load results of a myTarget adapter to its event listener, if one is set.
 */
final class MyTargetLoadHandler {
    private final Object adapter;
    /**
     * Null until set; results that come before that are dropped.
     */
    MediationEventListener eventListener = null;

    MyTargetLoadHandler(Object adapter) {
        this.adapter = adapter;
    }

    void onAdLoaded() {
        if (this.eventListener != null) {
            this.eventListener.onAdLoaded();
        }
    }

    /**
     * Every no-ad reason counts as NO_MORE_INVENTORY, and the network's reason becomes the
     * message.
     */
    void onNoAd(String reason) {
        if (this.eventListener != null) {
            this.eventListener.onAdFailed(new MediationError(this.adapter, MediationError.Type.NO_MORE_INVENTORY, reason));
        }
    }
}
