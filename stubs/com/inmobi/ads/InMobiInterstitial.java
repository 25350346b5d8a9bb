// Stand-in for the InMobi SDK: an interstitial that loads by the plain fill rule (a placement id
// that is not empty fills, an empty one gets no fill) and, when shown, reports displayed then
// dismissed; answers are posted to the main looper.
package com.inmobi.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class InMobiInterstitial {
    private final String placementId;
    private final InterstitialAdListener listener;
    private boolean ready;

    public interface InterstitialAdListener {
        void onAdLoadSucceeded(InMobiInterstitial interstitial);

        void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status);

        void onAdRewardActionCompleted(InMobiInterstitial interstitial, Map<Object, Object> rewards);

        void onAdDisplayed(InMobiInterstitial interstitial);

        void onAdDismissed(InMobiInterstitial interstitial);

        void onAdInteraction(InMobiInterstitial interstitial, Map<Object, Object> params);

        void onUserLeftApplication(InMobiInterstitial interstitial);
    }

    public InMobiInterstitial(Activity activity, String placementId, InterstitialAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InMobiInterstitial.this.ready = InMobiInterstitial.this.placementId != null && !InMobiInterstitial.this.placementId.isEmpty();
                if (InMobiInterstitial.this.ready) {
                    InMobiInterstitial.this.listener.onAdLoadSucceeded(InMobiInterstitial.this);
                } else {
                    InMobiInterstitial.this.listener.onAdLoadFailed(InMobiInterstitial.this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL));
                }
            }
        });
    }

    public boolean isReady() {
        return this.ready;
    }

    public void show() {
        if (!this.ready) {
            return;
        }
        this.ready = false;
        // No ad is put on screen here, unlike the InMobi SDK, which shows it full screen.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InMobiInterstitial.this.listener.onAdDisplayed(InMobiInterstitial.this);
                InMobiInterstitial.this.listener.onAdDismissed(InMobiInterstitial.this);
            }
        });
    }
}
