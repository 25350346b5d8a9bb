package com.bribetra.sdk.mediation.interstitial;

import com.bribetra.sdk.mediation.AdInfo;
import com.bribetra.sdk.mediation.MediationProvider;

import org.json.JSONObject;

/**
 * An interstitial adapter of a provider: its load result goes to an adapter listener or a load
 * listener, and it takes the core's bidding hooks (the load listener, the response, the ad info).
 * The members that only some adapters have do nothing, or answer false or null, unless the
 * adapter has them.
 */
public interface InterstitialMediationAdapter extends InterstitialAdapter {

    default void setInterstitialListener(InterstitialMediationListener listener) {
    }

    default void parseResponse(JSONObject response) {
    }

    default AdInfo getAdInfo() {
        return null;
    }

    /**
     * Both have no default here. getProvider drops the inherited null default, so every
     * implementation must supply isAdLoaded and getProvider.
     */
    boolean isAdLoaded();

    MediationProvider getProvider();

    default void showAd() {
    }
}
