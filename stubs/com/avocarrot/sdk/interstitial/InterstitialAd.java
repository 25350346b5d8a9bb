// Stand-in for the Avocarrot SDK: an interstitial that loads by the plain fill rule and, when
// shown, reports opened then closed.
package com.avocarrot.sdk.interstitial;

import com.avocarrot.sdk.interstitial.listeners.InterstitialAdCallback;
import com.avocarrot.sdk.mediation.FakeAd;
import com.avocarrot.sdk.mediation.ResponseStatus;

public final class InterstitialAd extends FakeAd {
    private final InterstitialAdCallback callback;

    InterstitialAd(String adUnitId, InterstitialAdCallback callback) {
        this.callback = callback;
        load(adUnitId);
    }

    public void showAd() {
        show(new Runnable() {
            @Override
            public void run() {
                InterstitialAd.this.callback.onAdOpened(InterstitialAd.this);
                InterstitialAd.this.callback.onAdClosed(InterstitialAd.this);
            }
        });
    }

    @Override
    protected void onLoaded() {
        this.callback.onAdLoaded(this);
    }

    @Override
    protected void onFailed(ResponseStatus status) {
        this.callback.onAdFailed(this, status);
    }
}
