// Stand-in for the StartApp SDK: an interstitial that loads by the plain fill rule and, when shown,
// reports displayed then hidden, or not displayed (AD_NOT_READY) when it has not loaded.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdEventListener listener) {
        FakeAd.post(() -> {
            this.ready = FakeAd.fills();
            if (this.ready) {
                listener.onReceiveAd(this);
            } else {
                this.errorMessage = FakeAd.NO_ADS;
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    public boolean isReady() {
        return this.ready;
    }

    public void showAd(AdDisplayListener listener) {
        FakeAd.post(() -> {
            if (!this.ready) {
                this.notDisplayedReason = NotDisplayedReason.AD_NOT_READY;
                this.errorMessage = "The ad is not ready";
                listener.adNotDisplayed(this);
                return;
            }
            this.ready = false;
            listener.adDisplayed(this);
            listener.adHidden(this);
        });
    }
}
