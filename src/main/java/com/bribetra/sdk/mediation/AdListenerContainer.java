/*
 * Holds one adapter's load and show listeners and forwards events to them. Each notify does
 * nothing when the listener it needs is unset. Load results go to loadListener and the rest to the
 * attached AdListener, but shown events reach only the interstitial or rewarded subtypes and
 * completion only the rewarded one.
 */
package com.bribetra.sdk.mediation;

import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.rewarded.RewardedAdListener;

/**
 * One adapter's listeners, with the placement id by which a network's shared listener routes its
 * events to them. Each notify hands the event on to the listener that hears it.
 */
public final class AdListenerContainer {

    public final MediationAdapter adapter;
    /**
     * Null until set; nothing in this class reads it.
     */
    public String placementId = null;
    public AdLoadListener loadListener = null;
    private AdListener adListener = null;

    public AdListenerContainer(MediationAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Replaces any earlier listener; passing null silences error, click, shown, completion and
     * close events.
     */
    public void attachListener(AdListener listener) {
        this.adListener = listener;
    }

    public void notifyLoaded() {
        if (this.loadListener != null) {
            this.loadListener.onAdLoaded();
        }
    }

    public void notifyLoadFailed(MediationError error) {
        if (this.loadListener != null) {
            this.loadListener.onAdFailed(error);
        }
    }

    public void notifyError(MediationError error) {
        if (this.adListener != null) {
            this.adListener.onAdError(this.adapter, error);
        }
    }

    public void notifyShown() {
        // The instanceof checks also cover a null listener; an AdListener of neither subtype hears
        // no shown event.
        if (this.adListener instanceof InterstitialAdListener) {
            ((InterstitialAdListener) this.adListener).onInterstitialShown();
        } else if (this.adListener instanceof RewardedAdListener) {
            ((RewardedAdListener) this.adListener).onRewardedShown();
        }
    }

    public void notifyClicked() {
        if (this.adListener != null) {
            this.adListener.onAdClicked(this.adapter);
        }
    }

    public void notifyCompleted() {
        if (this.adListener instanceof RewardedAdListener) {
            ((RewardedAdListener) this.adListener).onRewardCompleted();
        }
    }

    public void notifyClosed() {
        if (this.adListener != null) {
            this.adListener.onAdClosed(this.adapter);
        }
    }
}
