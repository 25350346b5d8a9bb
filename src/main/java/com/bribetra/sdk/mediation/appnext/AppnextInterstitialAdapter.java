/*
 * Shows Appnext full-screen interstitials for the mediation layer. configure parses the placement
 * id. loadAd builds an InterstitialConfig from the provider's shared settings, creates an
 * Interstitial for the activity, attaches four callbacks and starts loading. Load results go to
 * AppnextAdState, which also receives the interstitial listener when setInterstitialListener runs,
 * while clicks and closes go straight to that listener. The activity must be set, either through
 * setActivity or by the provider's factory, before loadAd or prepare.
 */
package com.bribetra.sdk.mediation.appnext;

import android.app.Activity;

import com.bribetra.sdk.exceptions.mediation.AdapterConfigurationException;
import com.bribetra.sdk.exceptions.mediation.MissingConfigurationException;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterLoadCallback;
import com.bribetra.sdk.mediation.AudienceTargeting;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapterListener;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

import org.json.JSONObject;

public final class AppnextInterstitialAdapter implements InterstitialAdapter {

    /**
     * Package-visible so the provider's factory can assign it directly.
     */
    Activity activity = null;
    private AppnextMediationProvider provider = null;
    private AppnextConfig config = null;
    private Interstitial interstitial = null;
    InterstitialAdapterListener listener = null;
    /**
     * Receives load success and failure, and also holds the load callback and a copy of the
     * listener.
     */
    AppnextAdState state = new AppnextAdState(this);

    public AppnextInterstitialAdapter(AppnextMediationProvider provider) {
        this.provider = provider;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void prepare() {
        // Hands this adapter and the current activity to the loader and runs it on the calling
        // thread.
        new AppnextInterstitialLoader(this, this.activity).run();
    }

    @Override
    public void setAudienceTargeting(AudienceTargeting audienceTargeting) {
        // nothing to do
    }

    @Override
    public void configure(JSONObject jsonObject) throws AdapterConfigurationException {
        if (null == jsonObject) {
            // A null configuration is rejected with the network's name, so config is only ever
            // replaced by a parsed AppnextConfig.
            throw new MissingConfigurationException(this.provider.getName());
        }
        this.config = new AppnextConfig(jsonObject);
    }

    @Override
    public boolean supportsFeature(int feature) {
        return false;
    }

    @Override
    public AdapterConfig getConfig() {
        return this.config;
    }

    @Override
    public void loadAd() {
        // The provider's settings are null until the provider's configure runs, so that must
        // happen before any load.
        AppnextSettings appnextSettings = this.provider.settings;
        InterstitialConfig interConfig = new InterstitialConfig();
        interConfig.setMute(appnextSettings.mute);
        interConfig.setAutoPlay(appnextSettings.autoPlay);
        interConfig.setCreativeType(appnextSettings.creativeType.interstitialType);
        this.interstitial = new Interstitial(this.activity, this.config.placementId, interConfig);
        // All callbacks are attached before loadAd so that no early result is missed.
        this.interstitial.setOnAdLoadedCallback(loadCallback);
        this.interstitial.setOnAdErrorCallback(errorCallback);
        this.interstitial.setOnAdClickedCallback(clickCallback);
        this.interstitial.setOnAdClosedCallback(closeCallback);
        this.interstitial.loadAd();
    }

    private OnAdLoaded loadCallback = new OnAdLoaded() {
        public void adLoaded(String placementId) {
            state.onAdLoaded();
        }
    };

    private OnAdError errorCallback = new OnAdError() {
        @Override
        public void adError(String error) {
            state.onAdLoadFailed(error);
        }
    };

    @Override
    public boolean isAdReady() {
        // False before the first load and after destroy, and otherwise defers to Appnext's own
        // loaded flag.
        return (null != this.interstitial && this.interstitial.isAdLoaded());
    }

    @Override
    public void show() {
        this.interstitial.showAd();

        if (null != this.listener) {
            // Shown is reported right after showAd returns, because no Appnext display callback is
            // registered here.
            this.listener.onAdShown();
        }
    }

    private OnAdClicked clickCallback = new OnAdClicked() {
        @Override
        public void adClicked() {
            if (null != listener) {
                listener.onInterstitialClicked(AppnextInterstitialAdapter.this);
            }
        }
    };

    private OnAdClosed closeCallback = new OnAdClosed() {
        @Override
        public void onAdClosed() {
            if (null != listener) {
                listener.onAdClosed(AppnextInterstitialAdapter.this);
            }
        }
    };

    @Override
    public void setInterstitialListener(InterstitialAdapterListener listener) {
        this.listener = listener;
        // The load state gets the same listener so it can report to it as well.
        this.state.listener = this.listener;
    }

    @Override
    public void setLoadCallback(AdapterLoadCallback callback) {
        this.state.callback = callback;
    }

    @Override
    public void destroy() {
        if (null != this.interstitial) {
            // Callbacks are detached before destroy so that late Appnext events no longer reach
            // this adapter or its listener.
            this.interstitial.setOnAdLoadedCallback(null);
            this.interstitial.setOnAdErrorCallback(null);
            this.interstitial.setOnAdClickedCallback(null);
            this.interstitial.setOnAdClosedCallback(null);
            this.interstitial.destroy();
        }
        this.interstitial = null;
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.provider;
    }

}
