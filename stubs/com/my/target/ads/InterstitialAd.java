// Stand-in for the myTarget SDK: an interstitial that loads by the plain fill rule and, when shown,
// reports displayed then dismissed.
package com.my.target.ads;

import android.content.Context;

import com.my.target.FakeAd;

public final class InterstitialAd {
    private final int slotId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        FakeAd.post(new Runnable() {
            @Override
            public void run() {
                InterstitialAd.this.loaded = FakeAd.fills(InterstitialAd.this.slotId);
                if (InterstitialAd.this.listener == null) {
                    return;
                }
                if (InterstitialAd.this.loaded) {
                    InterstitialAd.this.listener.onLoad(InterstitialAd.this);
                } else {
                    InterstitialAd.this.listener.onNoAd(FakeAd.NO_AD, InterstitialAd.this);
                }
            }
        });
    }

    public void show() {
        if (!this.loaded) {
            return;
        }
        this.loaded = false;
        FakeAd.post(new Runnable() {
            @Override
            public void run() {
                if (InterstitialAd.this.listener != null) {
                    // Display and dismiss come back to back with no click or video event, while a
                    // real myTarget interstitial stays up until the user closes it.
                    InterstitialAd.this.listener.onDisplay(InterstitialAd.this);
                    InterstitialAd.this.listener.onDismiss(InterstitialAd.this);
                }
            }
        });
    }

    public void destroy() {
        this.loaded = false;
    }

    public interface InterstitialAdListener {
        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);
    }
}
