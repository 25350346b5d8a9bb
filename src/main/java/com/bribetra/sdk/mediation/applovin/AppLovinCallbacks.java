/*
 * Forwards an AppLovin adapter's load outcome to the AdapterLoadCallback the adapter sets; while
 * callback is null, results are dropped.
 */
package com.bribetra.sdk.mediation.applovin;

import com.applovin.sdk.AppLovinErrorCodes;
import com.bribetra.sdk.mediation.AdapterLoadCallback;
import com.bribetra.sdk.mediation.MediationError;

/**
 * Hands the load results of an AppLovin adapter to its load callback, if one is set.
 */
final class AppLovinCallbacks {
    private final Object adapter;
    AdapterLoadCallback callback = null;

    AppLovinCallbacks(Object adapter) {
        this.adapter = adapter;
    }

    void onAdLoaded() {
        if (this.callback != null) {
            this.callback.onAdLoaded();
        }
    }

    void onAdLoadFailed(int errorCode) {
        if (this.callback != null) {
            // A code equal to AppLovinErrorCodes.NO_FILL becomes NO_MORE_INVENTORY and any other
            // code becomes UNKNOWN; the code also goes into the message, and the error names the
            // stored adapter.
            this.callback.onAdFailed(new MediationError(this.adapter, errorCode == AppLovinErrorCodes.NO_FILL
                    ? MediationError.Type.NO_MORE_INVENTORY : MediationError.Type.UNKNOWN, "AppLovin error " + errorCode));
        }
    }
}
