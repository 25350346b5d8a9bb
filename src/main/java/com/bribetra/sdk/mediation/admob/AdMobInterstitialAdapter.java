/*
 * Adapts AdMob full-screen interstitials to the mediation InterstitialAdapter contract. Each load
 * builds a new InterstitialAd on the activity, using the configured placementId and a request from
 * the provider. A single AdListener splits AdMob's callbacks: load results go to an AdMobAdLoader,
 * which feeds the AdLoadListener, while open, click and close events go to the
 * InterstitialListener. The activity, whether set directly by the provider or through setActivity,
 * must be in place before prepare or load.
 */
package com.bribetra.sdk.mediation.admob;

import android.app.Activity;

import com.bribetra.sdk.error.adapter.AdapterConfigException;
import com.bribetra.sdk.error.adapter.MissingAdapterConfigException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterOptions;
import com.bribetra.sdk.mediation.AdapterParams;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

/***
 * AdMob Interstitial Ad Adapter
 */

public final class AdMobInterstitialAdapter implements InterstitialAdapter {
    Activity activity = null;
    private AdMobProvider provider;
    private AdMobParams config = null;
    private InterstitialAd interstitialAd = null;
    /**
     * Holds the request built by the most recent load.
     */
    private AdRequest adRequest = null;
    /**
     * Converts AdMob load results into calls on the loadListener set through setLoadListener.
     */
    AdMobAdLoader loader = new AdMobAdLoader(this);
    InterstitialListener callback = null;
    /**
     * Final and shared by every InterstitialAd this adapter creates, so the callbacks stay the
     * same across reloads.
     */
    private final AdListener adListener = new AdListener() {
        public final void onAdClosed() {
            if (AdMobInterstitialAdapter.this.callback != null) {
                AdMobInterstitialAdapter.this.callback.onAdClosed(AdMobInterstitialAdapter.this);
            }
        }

        public final void onAdFailedToLoad(int errorCode) {
            AdMobInterstitialAdapter.this.loader.onFailedToLoad(errorCode);
        }

        // Leaving the application is reported as the click, matching how the banner adapter treats
        // it.
        public final void onAdLeftApplication() {
            if (AdMobInterstitialAdapter.this.callback != null) {
                AdMobInterstitialAdapter.this.callback.onAdClicked(AdMobInterstitialAdapter.this);
            }
        }

        public final void onAdLoaded() {
            AdMobInterstitialAdapter.this.loader.onLoaded();
        }

        // An opened ad is reported as shown; no adapter argument is passed, unlike the close and
        // click events.
        public final void onAdOpened() {
            if (AdMobInterstitialAdapter.this.callback != null) {
                AdMobInterstitialAdapter.this.callback.onAdShown();
            }
        }
    };

    public AdMobInterstitialAdapter(AdMobProvider adMobProvider) {
        this.provider = adMobProvider;
    }

    public final void prepare() {
        // Starts an AdMobInterstitialLoader with this adapter and the current activity.
        new AdMobInterstitialLoader(this, this.activity).execute();
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setLoadListener(AdLoadListener loadListener) {
        this.loader.loadListener = loadListener;
    }

    @Override
    public final void setOptions(AdapterOptions options) {
    }

    public final void setListener(InterstitialListener interstitialListener) {
        this.callback = interstitialListener;
    }

    public final void configure(JSONObject json) throws AdapterConfigException {
        if (json == null) {
            // A null config fails before any params are built, leaving any earlier params in
            // place.
            throw new MissingAdapterConfigException(this.provider.getName());
        }
        this.config = new AdMobParams(json);
    }

    public final boolean supportsFeature(int feature) {
        return false;
    }

    public final AdapterParams getParams() {
        return this.config;
    }

    public final void load() {
        // A new InterstitialAd is created on every load, replacing the previous one without
        // detaching it.
        this.interstitialAd = new InterstitialAd(this.activity);
        this.interstitialAd.setAdUnitId(this.config.placementId);
        this.interstitialAd.setAdListener(this.adListener);
        this.adRequest = this.provider.buildRequest().build();
        this.interstitialAd.loadAd(this.adRequest);
    }

    public final boolean isLoaded() {
        // Delegates to AdMob, and returns false before the first load or after destroy.
        return this.interstitialAd != null && this.interstitialAd.isLoaded();
    }

    public final void destroy() {
        if (this.interstitialAd != null) {
            // The listener is detached before the reference is dropped, so a late callback from
            // the old ad does not reach the loader or the callback.
            this.interstitialAd.setAdListener(null);
        }
        this.interstitialAd = null;
    }

    public final MediationNetwork getNetwork() {
        return this.provider;
    }

    public final void show() {
        // Needs a prior load: the ad object is used directly, and AdMob decides what happens if it
        // is not ready.
        this.interstitialAd.show();
    }
}
