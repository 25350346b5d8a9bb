/*
 * Wraps a Flurry interstitial so the mediation layer can use it as a rewarded ad. The caller sets
 * the activity, the config and the listeners, then calls load. Load acquires the network's shared
 * helper for that activity, builds a FlurryAdInterstitial for the configured ad space and fetches
 * it. Flurry callbacks arrive through flurryListener. Fetch and error results go to the
 * FlurryAdHandler, which holds the load delegate and the listener. Click, close, display and video
 * completion go straight to the rewarded listener, and completion counts as the reward.
 */
package com.bribetra.sdk.mediation.flurry;

import android.app.Activity;

import com.bribetra.sdk.exceptions.config.InvalidAdConfigException;
import com.bribetra.sdk.mediation.AdConfig;
import com.bribetra.sdk.mediation.AdInfo;
import com.bribetra.sdk.mediation.LoadListener;
import com.bribetra.sdk.mediation.NetworkAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapterListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;

import org.json.JSONObject;

public final class FlurryInterstitialAdapter2 implements RewardedAdapter {

    private FlurryNetwork network = null;
    /**
     * Package-private and null until setActivity runs. Both load and validateManifest pass it on,
     * so it has to be set before either is called.
     */
    Activity activity = null;

    private FlurryAdInterstitial interstitialAd = null;

    private FlurryAdConfig adConfig = null;

    /**
     * Built in the constructor with a reference to this adapter. It receives the load delegate,
     * the listener, the shown flag and Flurry's fetch and error results.
     */
    FlurryAdHandler handler = null;
    /**
     * The same listener the handler holds. It is kept here as well so the Flurry callbacks can
     * forward clicks, closes, displays and rewards without going through the handler.
     */
    RewardedAdapterListener callback = null;

    public FlurryInterstitialAdapter2(FlurryNetwork network) {
        this.network = network;
        this.handler = new FlurryAdHandler(this);
    }

    // ###########################################################
    // ### OPERATION

    @Override
    public void setLoadListener(LoadListener delegate) {
        this.handler.delegate = delegate;
    }

    @Override
    public void setListener(RewardedAdapterListener callback) {
        this.handler.listener = callback;
        // Stored in both places, so the handler and the Flurry callbacks below report to the same
        // listener.
        this.callback = callback;
    }

    @Override
    public void setAdInfo(AdInfo info) {
        // NOP
    }

    @Override
    public void validateManifest() {
        // Passes the current activity, which is still null if setActivity has not been called yet.
        new FlurryManifestRegistrar(this, this.activity).register();
    }

    @Override
    public AdConfig getConfig() {
        return this.adConfig;
    }

    @Override
    public void load() {
        // The acquire happens before the ad is created, and destroy makes the matching release
        // call.
        this.network.adapterHelper.acquire(this.activity);

        // Needs setConfig first, because adConfig is null until then and this line would throw.
        // Each load replaces the interstitialAd reference with a new Flurry object.
        this.interstitialAd = new FlurryAdInterstitial(this.activity, this.adConfig.adSpaceName);
        // The listener is attached before fetchAd, so the fetch result reaches the handler.
        this.interstitialAd.setListener(this.flurryListener);
        this.interstitialAd.fetchAd();
    }

    @Override
    public boolean isReady() {
        // False before the first load and after destroy. Otherwise Flurry's own readiness decides.
        return (
                this.interstitialAd != null
                        && this.interstitialAd.isReady()
        );
    }

    @Override
    public void destroy() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        // Cleared so that isReady returns false from here on.
        this.interstitialAd = null;
        // Pairs with acquire() in load(). It runs even when no interstitial exists.
        this.network.adapterHelper.release();
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldRetry(int errorCode) {
        // NOP
        return false;
    }

    @Override
    public void setConfig(JSONObject jsonConfig) throws InvalidAdConfigException {
        this.adConfig = new FlurryAdConfig(jsonConfig);
    }

    @Override
    public NetworkAdapter getNetwork() {
        return this.network;
    }

    @Override
    public void show() {
        // The handler's shown flag is set before displayAd, so it is already true for any callback
        // fired during display. Calling show before load throws, because interstitialAd is null.
        this.handler.shown = true;
        this.interstitialAd.displayAd();
    }

    // ###########################################################
    // ### FLURRY CALLBACK

    private final FlurryAdInterstitialListener flurryListener = new FlurryAdInterstitialListener() {

        @Override
        public void onAppExit(FlurryAdInterstitial flurryAdInterstitial) {
            // NOP
        }

        @Override
        public void onClicked(FlurryAdInterstitial flurryAdInterstitial) {
            if (FlurryInterstitialAdapter2.this.callback != null) {
                FlurryInterstitialAdapter2.this.callback.onAdClicked(FlurryInterstitialAdapter2.this);
            }
        }

        @Override
        public void onClose(FlurryAdInterstitial flurryAdInterstitial) {
            if (FlurryInterstitialAdapter2.this.callback != null) {
                FlurryInterstitialAdapter2.this.callback.onAdClosed(FlurryInterstitialAdapter2.this);
            }
        }

        @Override
        public void onDisplay(FlurryAdInterstitial flurryAdInterstitial) {
            if (FlurryInterstitialAdapter2.this.callback != null) {
                // Unlike the click and close callbacks, the display callback passes no adapter
                // reference.
                FlurryInterstitialAdapter2.this.callback.onAdOpened();
            }
        }

        @Override
        public void onError(FlurryAdInterstitial flurryAdInterstitial, FlurryAdErrorType errorType, int errorCode) {
            // Errors go to the handler, which holds the load delegate, rather than straight to the
            // rewarded listener.
            FlurryInterstitialAdapter2.this.handler.onError(errorType, errorCode);
        }

        @Override
        public void onFetched(FlurryAdInterstitial flurryAdInterstitial) {
            // A successful fetch is also reported only through the handler.
            FlurryInterstitialAdapter2.this.handler.onFetched();
        }

        @Override
        public void onRendered(FlurryAdInterstitial flurryAdInterstitial) {
            // NOP
        }

        @Override
        public void onVideoCompleted(FlurryAdInterstitial flurryAdInterstitial) {
            if (FlurryInterstitialAdapter2.this.callback != null) {
                // Video completion is the only event turned into a reward. Render and app-exit
                // events are ignored.
                FlurryInterstitialAdapter2.this.callback.onRewarded();
            }
        }
    };
}
