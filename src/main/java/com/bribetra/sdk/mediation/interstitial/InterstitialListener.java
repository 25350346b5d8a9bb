package com.bribetra.sdk.mediation.interstitial;

/**
 * Hears the events of a shown interstitial.
 */
public interface InterstitialListener {

    /**
     * onAdShown takes no adapter, unlike click and close.
     */
    void onAdShown();

    void onAdClicked(InterstitialAdapter adapter);

    void onAdClosed(InterstitialAdapter adapter);
}
