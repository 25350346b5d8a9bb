package com.bribetra.sdk.mediation.interstitial;

import android.app.Activity;

import com.bribetra.sdk.error.adapter.AdapterConfigException;
import com.bribetra.sdk.exception.mediation.InvalidConfigException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterDelegate;
import com.bribetra.sdk.mediation.AdapterLoadCallback;
import com.bribetra.sdk.mediation.AdapterLoadListener;
import com.bribetra.sdk.mediation.AdapterOptions;
import com.bribetra.sdk.mediation.AdapterParameters;
import com.bribetra.sdk.mediation.AdapterParams;
import com.bribetra.sdk.mediation.AudienceTargeting;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationProvider;

import org.json.JSONObject;

/**
 * Loads and shows a network's interstitial ads. The members that only some adapters have do
 * nothing, or answer false or null, unless the adapter has them.
 */
public interface InterstitialAdapter {

    default void prepare() {
    }

    void setActivity(Activity activity);

    default void setLoadListener(AdLoadListener loadListener) {
    }

    default void setLoadListener(AdapterLoadListener loadListener) {
    }

    default void setLoadCallback(AdapterLoadCallback callback) {
    }

    default void setDelegate(AdapterDelegate delegate) {
    }

    default void setOptions(AdapterOptions options) {
    }

    default void setAudienceTargeting(AudienceTargeting audienceTargeting) {
    }

    default void setParameters(AdapterParameters parameters) {
    }

    default void setListener(InterstitialListener listener) {
    }

    default void setInterstitialListener(InterstitialAdapterListener listener) {
    }

    default void setInterstitialListener(InterstitialListener listener) {
    }

    default void configure(JSONObject config) throws AdapterConfigException {
    }

    default void loadConfig(JSONObject config) throws InvalidConfigException {
    }

    default void initialize(JSONObject config) throws AdapterConfigException {
    }

    default boolean supportsFeature(int feature) {
        return false;
    }

    default boolean supportsAutoRefresh(int refreshIntervalInSeconds) {
        return false;
    }

    default AdapterParams getParams() {
        return null;
    }

    default AdapterConfig getConfig() {
        return null;
    }

    default void checkIntegration() {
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

    default boolean isReady() {
        return false;
    }

    void destroy();

    default MediationNetwork getNetwork() {
        return null;
    }

    default MediationProvider getProvider() {
        return null;
    }

    void show();

    default void display() {
    }
}
