// Stand-in for the Mobvista SDK: an interstitial of the unit under "unit_id" that loads by the plain
// fill rule and, when shown, reports shown then closed.
package com.mobvista.msdk.out;

import android.content.Context;

import com.mobvista.msdk.FakeAd;

import java.util.Map;

public final class MVInterstitialHandler {
    private final Object unitId;
    private InterstitialListener listener;
    private boolean loaded;

    public MVInterstitialHandler(Context context, Map<String, Object> properties) {
        this.unitId = properties.get("unit_id");
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        FakeAd.post(new Runnable() {
            @Override
            public void run() {
                MVInterstitialHandler.this.loaded = FakeAd.fills(MVInterstitialHandler.this.unitId);
                if (MVInterstitialHandler.this.listener == null) {
                    return;
                }
                if (MVInterstitialHandler.this.loaded) {
                    MVInterstitialHandler.this.listener.onInterstitialLoadSuccess();
                } else {
                    MVInterstitialHandler.this.listener.onInterstitialLoadFail(FakeAd.NO_AD);
                }
            }
        });
    }

    public void show() {
        final boolean shown = this.loaded;
        this.loaded = false;
        FakeAd.post(new Runnable() {
            @Override
            public void run() {
                if (MVInterstitialHandler.this.listener == null) {
                    return;
                }
                if (shown) {
                    // Shown and closed follow at once with no click, while a real Mobvista
                    // interstitial stays on screen until the user closes it.
                    MVInterstitialHandler.this.listener.onInterstitialShowSuccess();
                    MVInterstitialHandler.this.listener.onInterstitialClosed();
                } else {
                    MVInterstitialHandler.this.listener.onInterstitialShowFail(FakeAd.NO_AD);
                }
            }
        });
    }
}
