/*
 * Shows DoubleClick interstitials through the SDK's interstitial adapter interface. The activity,
 * set by the provider or setActivity, and loadConfig must both be in place before load. Each load
 * creates a new PublisherInterstitialAd and requests it with a request from the provider's
 * builder. adListener sends load results through loadCallbacks to the listener from
 * setLoadListener and display events (opened, left application, closed) to the interstitial
 * listener. isReady asks the ad itself whether it is loaded, and checkIntegration verifies the
 * manifest entries the ads library needs.
 */
package com.bribetra.sdk.mediation.doubleclick;

import android.Manifest;
import android.app.Activity;

import com.bribetra.sdk.exception.mediation.InvalidConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterOptions;
import com.bribetra.sdk.mediation.MediationProvider;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Double click implementation of an interstitial.
 */
public final class DoubleClickInterstitialAdapter implements com.bribetra.sdk.mediation.interstitial.InterstitialAdapter {

    // activity used to load and then show the ad
    Activity activity = null;
    private DoubleClickProvider provider;
    // settings
    private DoubleClickConfig settings = null;
    // the interstitial
    private PublisherInterstitialAd interstitial = null;
    /**
     * The last request built by load is kept here; this class only writes it.
     */
    private PublisherAdRequest request = null;
    // Loading callbacks
    LoadCallbacks loadCallbacks = new LoadCallbacks(this);
    // Callback
    com.bribetra.sdk.mediation.interstitial.InterstitialListener callback = null;
    // Ad Listener
    private final AdListener adListener =
            new AdListener() {
                @Override
                public void onAdLoaded() {
                    // No loaded flag is kept, unlike the banner adapter; isReady asks the
                    // interstitial directly.
                    loadCallbacks.onLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    loadCallbacks.onLoadFailed(errorCode);
                }

                @Override
                public void onAdOpened() {
                    if (DoubleClickInterstitialAdapter.this.callback != null) {
                        DoubleClickInterstitialAdapter.this.callback.onAdShown();
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    // Leaving the application is reported as a click, the only click event this
                    // adapter emits.
                    if (DoubleClickInterstitialAdapter.this.callback != null) {
                        DoubleClickInterstitialAdapter.this.callback.onAdClicked(DoubleClickInterstitialAdapter.this);
                    }
                }

                @Override
                public void onAdClosed() {
                    if (DoubleClickInterstitialAdapter.this.callback != null) {
                        DoubleClickInterstitialAdapter.this.callback.onAdClosed(DoubleClickInterstitialAdapter.this);
                    }
                }

            };

    public DoubleClickInterstitialAdapter(DoubleClickProvider mediationProvider) {
        super();
        this.provider = mediationProvider;
    }

    @Override
    public MediationProvider getProvider() {
        return this.provider;
    }

    @Override
    public AdapterConfig getConfig() {
        return this.settings;
    }

    @Override
    public void loadConfig(JSONObject settingsToInit) throws InvalidConfigException {
        // A null config is rejected with the provider's name before any DoubleClickConfig is
        // built.
        if (settingsToInit == null) {
            throw new com.bribetra.sdk.exception.mediation.MissingConfigException(this.provider.getName());
        }
        this.settings = new DoubleClickConfig(settingsToInit);
    }

    @Override
    public boolean supportsFeature(int feature) {
        return false;
    }

    @Override
    public void checkIntegration() {
        // Collects every requirement first (internet and network-state permissions, the Play
        // services version meta-data, AdActivity with these config changes and translucent theme),
        // and only then runs check on them all together.
        ActivityRegistrar ar = new ActivityRegistrar(this, this.activity);
        ar.checker.requirePermission(Manifest.permission.INTERNET);
        ar.checker.requirePermission(Manifest.permission.ACCESS_NETWORK_STATE);

        ar.checker.requireMetaData("com.google.android.gms.version");

        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("android:configChanges", "keyboard|keyboardHidden|orientation|screenLayout|uiMode|screenSize|smallestScreenSize");
        attributes.put("android:theme", "@android:style/Theme.Translucent");
        ar.checker.requireActivity("com.google.android.gms.ads.AdActivity", attributes);
        ar.checker.check();
    }

    @Override
    public void load() {
        // A new interstitial is built on every call, replacing the previous one, so the activity
        // must already be set.
        this.interstitial = new PublisherInterstitialAd(this.activity);
        this.interstitial.setAdUnitId(this.settings.adUnitId);
        this.interstitial.setAdListener(this.adListener);

        this.request = this.provider.createRequestBuilder().buildRequest();

        this.interstitial.loadAd(this.request);
    }

    @Override
    public boolean isReady() {
        // False before any load, after destroy and until the ads library reports the ad loaded.
        return ((this.interstitial != null) && (this.interstitial.isLoaded()));
    }

    @Override
    public void destroy() {
        // Only drops the reference, after which isReady returns false.
        this.interstitial = null;
    }

    @Override
    public void show() {
        // Expects a loaded interstitial; callers check isReady first.
        this.interstitial.show();
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setLoadListener(com.bribetra.sdk.mediation.AdapterLoadListener listener) {
        this.loadCallbacks.loadListener = listener;
    }

    @Override
    public void setListener(com.bribetra.sdk.mediation.interstitial.InterstitialListener callback) {
        this.callback = callback;
    }

    @Override
    public void setOptions(AdapterOptions options) {
        // no operation required
    }

}
