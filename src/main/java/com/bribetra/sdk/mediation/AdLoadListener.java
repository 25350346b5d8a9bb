package com.bribetra.sdk.mediation;

import org.json.JSONObject;

/**
 * Hears how an adapter's load ended.
 */
public interface AdLoadListener {

    void onAdLoaded();

    void onAdFailed(MediationError error);

    /**
     * The default ignores the info, so only listeners that want it override this.
     */
    default void onAdInfoReceived(Object adapter, JSONObject info) {
    }
}
