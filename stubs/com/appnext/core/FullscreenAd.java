// Stand-in for the Appnext SDK: a full-screen ad that loads by the plain fill rule and, when shown,
// plays (see played()) and then reports closed.
package com.appnext.core;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

/**
 * Fetches nothing and opens no screen: fill comes from the placement id, showAd goes straight to
 * played() and the close callback, and the click callback is kept but never called, unlike the
 * real Appnext SDK's full-screen ads.
 */
public abstract class FullscreenAd {
    private final String placementId;
    private OnAdLoaded onAdLoaded;
    private OnAdError onAdError;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private boolean loaded;

    protected FullscreenAd(String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        this.onAdLoaded = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        this.onAdError = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        this.onAdClicked = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        this.onAdClosed = callback;
    }

    public void loadAd() {
        FakeAd.post(new Runnable() {
            @Override
            public void run() {
                if (FakeAd.fills(FullscreenAd.this.placementId)) {
                    FullscreenAd.this.loaded = true;
                    if (FullscreenAd.this.onAdLoaded != null) {
                        FullscreenAd.this.onAdLoaded.adLoaded(FullscreenAd.this.placementId);
                    }
                } else if (FullscreenAd.this.onAdError != null) {
                    FullscreenAd.this.onAdError.adError(FakeAd.NO_ADS);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return this.loaded;
    }

    public void showAd() {
        if (!this.loaded) {
            return;
        }
        this.loaded = false;
        FakeAd.post(new Runnable() {
            @Override
            public void run() {
                played();
                if (FullscreenAd.this.onAdClosed != null) {
                    FullscreenAd.this.onAdClosed.onAdClosed();
                }
            }
        });
    }

    /** Runs when the shown ad has played, before it closes. */
    protected void played() {
    }

    public void destroy() {
        this.loaded = false;
    }
}
