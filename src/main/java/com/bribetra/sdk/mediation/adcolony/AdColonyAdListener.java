/*
 * Receives AdColony's interstitial callbacks for one adapter. A filled request stores the ad and
 * reports success, an unfilled one reports NO_MORE_INVENTORY, and open, click and close go to
 * whichever of the interstitial and rewarded listeners is non-null. The listener fields start null
 * and are set after construction; any event arriving before then is dropped. Click and close cast
 * the adapter object to InterstitialAdapter or RewardedAdapter, so the adapter must be of the type
 * whose listener is set, or the cast throws ClassCastException.
 */
package com.bribetra.sdk.mediation.adcolony;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedListener;

/**
 * Keeps the ad that AdColony fills a request with, and hands the request's result to the load
 * listener and the ad's events to the interstitial or rewarded listener, each if set.
 */
final class AdColonyAdListener extends AdColonyInterstitialListener {
    /**
     * This object goes into each MediationError as the failing adapter, and it is the cast target
     * for click and close events.
     */
    private final Object adapter;
    AdLoadListener loadListener = null;
    InterstitialListener interstitialListener = null;
    RewardedListener rewardedListener = null;
    /**
     * Holds the ad from onRequestFilled until release clears it.
     */
    AdColonyInterstitial interstitial = null;

    AdColonyAdListener(Object adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        // The ad is stored before the listener hears of it, so a listener reacting to onAdLoaded
        // already finds the ad held.
        this.interstitial = ad;
        if (this.loadListener != null) {
            this.loadListener.onAdLoaded();
        }
    }

    @Override
    public void onRequestNotFilled(String zoneId) {
        if (this.loadListener != null) {
            // The zone goes into the message; for example, zone "z1" yields "AdColony has no ad
            // for zone z1".
            this.loadListener.onAdFailed(new MediationError(this.adapter, MediationError.Type.NO_MORE_INVENTORY,
                    "AdColony has no ad for zone " + zoneId));
        }
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
        if (this.interstitialListener != null) {
            // The interstitial side hears onAdShown and the rewarded side hears onAdOpened, and
            // neither call passes the adapter.
            this.interstitialListener.onAdShown();
        }
        if (this.rewardedListener != null) {
            this.rewardedListener.onAdOpened();
        }
    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        if (this.interstitialListener != null) {
            this.interstitialListener.onAdClicked((InterstitialAdapter) this.adapter);
        }
        if (this.rewardedListener != null) {
            this.rewardedListener.onRewardedAdClicked((RewardedAdapter) this.adapter);
        }
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
        if (this.interstitialListener != null) {
            this.interstitialListener.onAdClosed((InterstitialAdapter) this.adapter);
        }
        if (this.rewardedListener != null) {
            this.rewardedListener.onAdClosed((RewardedAdapter) this.adapter);
        }
    }

    /**
     * Drops the ad held, so that the adapter no longer counts as loaded.
     */
    void release() {
        this.interstitial = null;
    }
}
