package com.bribetra.sdk.mediation.interstitial;

/**
 * Hears the events of a shown interstitial.
 */
public interface InterstitialMediationListener {

    /**
     * onAdOpened takes no adapter, unlike click and close.
     */
    void onAdOpened();

    void onAdClicked(InterstitialMediationAdapter adapter);

    void onAdClosed(InterstitialMediationAdapter adapter);
}
