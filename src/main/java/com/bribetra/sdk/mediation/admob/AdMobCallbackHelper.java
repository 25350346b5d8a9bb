/*
 * Turns an AdMob load result into MediationCallback calls. Success goes to onAdLoaded. A failing
 * error code becomes an AdapterError whose kind is NO_MORE_INVENTORY for AdMob's no-fill code and
 * UNKNOWN for any other. Results that arrive while mediationCallback is null are dropped.
 */
package com.bribetra.sdk.mediation.admob;

import com.bribetra.sdk.mediation.AdapterError;
import com.bribetra.sdk.mediation.MediationCallback;
import com.google.android.gms.ads.AdRequest;

/**
 * Hands the load results of an AdMob rewarded or native adapter to its mediation callback, if one
 * is set.
 */
final class AdMobCallbackHelper {
    final Object adapter;
    MediationCallback mediationCallback = null;

    AdMobCallbackHelper(Object adapter) {
        this.adapter = adapter;
    }

    /**
     * It is static, so AdMobAdLoader uses the same no-fill test to pick its MediationError type.
     */
    static boolean isNoFill(int errorCode) {
        return errorCode == AdRequest.ERROR_CODE_NO_FILL;
    }

    void onAdLoaded() {
        if (this.mediationCallback != null) {
            this.mediationCallback.onAdLoaded();
        }
    }

    void onAdFailedToLoad(int errorCode) {
        onError(new AdapterError(this.adapter, isNoFill(errorCode)
                ? AdapterError.ErrorType.NO_MORE_INVENTORY : AdapterError.ErrorType.UNKNOWN, "AdMob error " + errorCode));
    }

    void onError(AdapterError error) {
        if (this.mediationCallback != null) {
            this.mediationCallback.onError(error);
        }
    }
}
