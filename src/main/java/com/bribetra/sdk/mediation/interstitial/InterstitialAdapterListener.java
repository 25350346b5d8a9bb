package com.bribetra.sdk.mediation.interstitial;

import com.bribetra.sdk.mediation.MediationError;

/**
 * Hears the events of a shown interstitial. The events that only some adapters report do nothing
 * unless the listener overrides them.
 */
public interface InterstitialAdapterListener {

    /**
     * Only shown and closed must be implemented; the other events default to nothing.
     */
    void onAdShown();

    default void onInterstitialClicked(InterstitialAdapter adapter) {
    }

    default void onAdClicked(InterstitialAdapter adapter) {
    }

    void onAdClosed(InterstitialAdapter adapter);

    default void onAdShowFailed(InterstitialAdapter adapter, MediationError error) {
    }
}
