package com.bribetra.sdk.mediation.interstitial;

/**
 * Hears the events of a shown interstitial.
 */
public interface InterstitialAdapterListener {

    void onAdShown();

    void onInterstitialClicked(InterstitialAdapter adapter);

    void onAdClosed(InterstitialAdapter adapter);
}
