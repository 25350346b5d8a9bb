// Stand-in for the Flurry SDK: a full-screen ad that fetches by the plain fill rule and, when
// displayed, reports display, the video's completion, then the close.
package com.flurry.android.ads;

import android.content.Context;

/**
 * Unlike the Flurry SDK, which shows the ad in a full-screen activity that the user closes, this
 * stub's displayAd opens nothing, so the close follows the display at once and a click is never
 * reported.
 */
public final class FlurryAdInterstitial {
    private final String adSpace;
    private FlurryAdInterstitialListener listener;
    private boolean ready;

    public FlurryAdInterstitial(Context context, String adSpace) {
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdInterstitialListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        FakeAd.fetch(this.adSpace, new Runnable() {
            @Override
            public void run() {
                FlurryAdInterstitial.this.ready = true;
                if (FlurryAdInterstitial.this.listener != null) {
                    FlurryAdInterstitial.this.listener.onFetched(FlurryAdInterstitial.this);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (FlurryAdInterstitial.this.listener != null) {
                    FlurryAdInterstitial.this.listener.onError(FlurryAdInterstitial.this, FlurryAdErrorType.FETCH, FakeAd.ERROR_NO_FILL);
                }
            }
        });
    }

    public boolean isReady() {
        return this.ready;
    }

    public void displayAd() {
        if (!this.ready) {
            return;
        }
        this.ready = false;
        FakeAd.post(new Runnable() {
            @Override
            public void run() {
                FlurryAdInterstitialListener l = FlurryAdInterstitial.this.listener;
                if (l != null) {
                    l.onDisplay(FlurryAdInterstitial.this);
                    l.onVideoCompleted(FlurryAdInterstitial.this);
                    l.onClose(FlurryAdInterstitial.this);
                }
            }
        });
    }

    public void destroy() {
        this.listener = null;
        this.ready = false;
    }
}
