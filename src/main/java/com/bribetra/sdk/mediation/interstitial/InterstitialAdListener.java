package com.bribetra.sdk.mediation.interstitial;

import com.bribetra.sdk.mediation.AdListener;

/**
 * Hears the events of a shown interstitial.
 */
public interface InterstitialAdListener extends AdListener {

    /**
     * The only event this listener adds beyond AdListener.
     */
    void onInterstitialShown();
}
