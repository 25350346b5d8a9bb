package com.bribetra.sdk.mediation.interstitial;

import com.bribetra.sdk.mediation.AdCloseListener;
import com.bribetra.sdk.mediation.AdError;

/**
 * Hears the events of a provider's shown interstitial.
 */
public interface InterstitialEventListener extends AdCloseListener {

    void onClick(InterstitialAdapter adapter);

    void onShowFailed(InterstitialAdapter adapter, AdError error);

    /**
     * Unlike the other events, onShown names no adapter.
     */
    void onShown();
}
