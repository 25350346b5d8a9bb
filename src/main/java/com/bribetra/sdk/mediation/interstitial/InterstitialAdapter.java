package com.bribetra.sdk.mediation.interstitial;

import android.app.Activity;

import com.bribetra.sdk.error.adapter.AdapterConfigException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterLoadCallback;
import com.bribetra.sdk.mediation.AdapterOptions;
import com.bribetra.sdk.mediation.AdapterParams;
import com.bribetra.sdk.mediation.AudienceTargeting;
import com.bribetra.sdk.mediation.MediationNetwork;

import org.json.JSONObject;

/**
 * Loads and shows a network's interstitial ads.
 */
public interface InterstitialAdapter {

    void prepare();

    void setActivity(Activity activity);

    default void setLoadListener(AdLoadListener loadListener) {
    }

    default void setLoadCallback(AdapterLoadCallback callback) {
    }

    default void setOptions(AdapterOptions options) {
    }

    default void setAudienceTargeting(AudienceTargeting audienceTargeting) {
    }

    default void setListener(InterstitialListener listener) {
    }

    default void setInterstitialListener(InterstitialAdapterListener listener) {
    }

    void configure(JSONObject config) throws AdapterConfigException;

    boolean supportsFeature(int feature);

    default AdapterParams getParams() {
        return null;
    }

    default AdapterConfig getConfig() {
        return null;
    }

    default void load() {
    }

    default void loadAd() {
    }

    default boolean isLoaded() {
        return false;
    }

    default boolean isAdReady() {
        return false;
    }

    void destroy();

    MediationNetwork getNetwork();

    void show();
}
