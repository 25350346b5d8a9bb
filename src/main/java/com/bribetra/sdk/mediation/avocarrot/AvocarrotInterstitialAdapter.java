/*
 * Wraps an Avocarrot `InterstitialAd` as an interstitial mediation adapter. `loadAd` fetches from
 * `InterstitialAdPool` using the activity set by the provider or `setActivity` and the ad unit
 * from `setConfig`. Load results go through `errorMapper`, and open, close and click events go to
 * the interstitial listener. `checkIntegration` also registers Avocarrot's MRAID activity with
 * fixed manifest attributes.
 */
package com.bribetra.sdk.mediation.avocarrot;

import android.app.Activity;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationListener;
import com.avocarrot.sdk.interstitial.InterstitialAd;
import com.avocarrot.sdk.interstitial.InterstitialAdPool;
import com.avocarrot.sdk.interstitial.listeners.InterstitialAdCallback;
import com.avocarrot.sdk.mediation.ResponseStatus;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Avocarrot Interstitial adapter
 */

public final class AvocarrotInterstitialAdapter implements InterstitialMediationAdapter {

    //region Fields

    private AvocarrotProvider provider = null;
    Activity activity = null;
    private InterstitialAd interstitial = null;
    private AvocarrotSettings settings = null;
    /**
     * Relays load success and Avocarrot failure statuses to the load listener set by
     * `setLoadListener`.
     */
    ErrorMapper errorMapper = new ErrorMapper(this);
    InterstitialMediationListener listener = null;
    /**
     * All five Avocarrot events are handled: load results go to `errorMapper`, and the other three
     * go to the optional interstitial listener.
     */
    private final InterstitialAdCallback adCallback = new InterstitialAdCallback() {
        @Override
        public final void onAdOpened(InterstitialAd interstitialAd) {
            if (AvocarrotInterstitialAdapter.this.listener != null) {
                AvocarrotInterstitialAdapter.this.listener.onAdOpened();
            }
        }

        @Override
        public final void onAdClosed(InterstitialAd interstitialAd) {
            if (AvocarrotInterstitialAdapter.this.listener != null) {
                AvocarrotInterstitialAdapter.this.listener.onAdClosed(AvocarrotInterstitialAdapter.this);
            }
        }

        @Override
        public final void onAdLoaded(InterstitialAd interstitialAd) {
            AvocarrotInterstitialAdapter.this.errorMapper.onLoaded();
        }

        @Override
        public final void onAdFailed(InterstitialAd interstitialAd, ResponseStatus responseStatus) {
            AvocarrotInterstitialAdapter.this.errorMapper.onFailed(responseStatus);
        }

        @Override
        public final void onAdClicked(InterstitialAd interstitialAd) {
            if (AvocarrotInterstitialAdapter.this.listener != null) {
                AvocarrotInterstitialAdapter.this.listener.onAdClicked(AvocarrotInterstitialAdapter.this);
            }
        }
    };

    //endregion

    //region Constructor

    public AvocarrotInterstitialAdapter(AvocarrotProvider provider) {
        this.provider = provider;
    }

    //endregion

    //region Public - "InterstitialMediationAdapter" interface implementation

    /*
     * Common interface
     */

    @Override
    public final MediationProvider getProvider() {
        return this.provider;
    }

    @Override
    public final AdapterConfig getConfig() {
        return this.settings;
    }

    @Override
    public final boolean isAdLoaded() {
        // False until `loadAd` has produced an ad, and again after `destroy`.
        return this.interstitial != null && this.interstitial.isReady();
    }

    @Override
    public final void setConfig(JSONObject config) throws InvalidConfigException {
        // The config is passed directly to `AvocarrotSettings`, which reports invalid input
        // through `InvalidConfigException`.
        this.settings = new AvocarrotSettings(config);
    }

    @Override
    public final void setMediationOptions(MediationOptions options) {

    }

    @Override
    public final void setLoadListener(AdLoadListener loadListener) {
        this.errorMapper.listener = loadListener;
    }

    @Override
    public final boolean isFeatureSupported(int feature) {
        return false;
    }

    @Override
    public final void checkIntegration() {
        // Registers the adapter's own activity first, then adds the MRAID activity entry to the
        // same registrar's manifest.
        ActivityRegistrar registrar = new ActivityRegistrar(this, this.activity);
        registrar.register();
        this.registerMraidActivity(registrar);
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadAd() {
        // Needs `activity` and `settings` in place beforehand; each call replaces the previous
        // interstitial.
        this.interstitial = InterstitialAdPool.load(
                this.activity,
                this.settings.adUnitId,
                this.adCallback
        );
    }

    @Override
    public final void destroy() {
        if (this.interstitial != null) {
            // Avocarrot is told that the activity is gone before the reference is cleared; after
            // that, `isAdLoaded` returns false.
            this.interstitial.onActivityDestroyed();
        }
        this.interstitial = null;
    }

    /*
     * Interstitial specific interface
     */

    @Override
    public final void showAd() {
        // Works only after `loadAd`; the open and close events that follow arrive through
        // `adCallback`.
        this.interstitial.showAd();
    }

    @Override
    public final void setInterstitialListener(InterstitialMediationListener interstitialListener) {
        this.listener = interstitialListener;
    }

    //endregion

    //region Private - Utils method

    /**
     * Register the Avocarrot SDK MRaid Activity with its expected attributes.
     */
    private void registerMraidActivity(ActivityRegistrar registrar) {
        HashMap<String, String> attributes = new HashMap<>();
        // Keeps the MRAID activity from restarting on keyboard, orientation or screen-size
        // changes, and shows it full screen without a title bar.
        attributes.put("android:configChanges", "keyboardHidden|orientation|screenSize");
        attributes.put("android:theme", "@android:style/Theme.NoTitleBar.Fullscreen");
        registrar.manifest.registerActivity("com.avocarrot.sdk.mraid.MraidActivity", attributes);
    }

    //endregion

}
