// Stand-in for the Google Mobile Ads SDK: an interstitial that loads by the plain fill rule and,
// when shown, reports opened then closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        FakeAd.load(this.adUnitId, this.adListener, new Runnable() {
            @Override
            public void run() {
                InterstitialAd.this.loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void show() {
        if (!this.loaded) {
            return;
        }
        this.loaded = false;
        // No ad is put on screen here, unlike the SDK, which shows a full-screen ad.
        FakeAd.post(new Runnable() {
            @Override
            public void run() {
                if (InterstitialAd.this.adListener != null) {
                    InterstitialAd.this.adListener.onAdOpened();
                    InterstitialAd.this.adListener.onAdClosed();
                }
            }
        });
    }
}
