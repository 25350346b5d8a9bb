/*
 * Adapts AdColony interstitials to the mediation InterstitialAdapter contract. configure turns the
 * JSON into AdColonyParams, and load runs the configurator with the activity and the network
 * config, then requests an ad for the configured placementId. A single AdColonyAdListener holds
 * the load listener, the display listener and the resulting interstitial, so isLoaded, show and
 * destroy all work through it. Because of this, configure and setActivity must come before load,
 * and show needs an ad that has finished loading.
 */
package com.bribetra.sdk.mediation.adcolony;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.bribetra.sdk.error.adapter.AdapterConfigException;
import com.bribetra.sdk.error.adapter.MissingAdapterConfigException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterOptions;
import com.bribetra.sdk.mediation.AdapterParams;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;

import org.json.JSONObject;

/***
 * AdColony Interstitial Ad Adapter
 */

public final class AdColonyInterstitialAdapter implements InterstitialAdapter {
    /**
     * Set through setActivity; prepare and load both pass it on, so it must be assigned before
     * either is called.
     */
    Activity activity = null;
    private AdColonyInterstitialHolder network = null;
    /**
     * Stays null until configure succeeds; load reads placementId from it and getParams returns it
     * as is.
     */
    private AdColonyParams settings = null;
    private AdColonyConfigurator configurator = new AdColonyConfigurator();
    /**
     * Shared callback object: AdColony delivers results here, and the adapter reads the loaded
     * interstitial back from it.
     */
    private AdColonyAdListener listener = new AdColonyAdListener(this);

    public AdColonyInterstitialAdapter(AdColonyInterstitialHolder network) {
        this.network = network;
    }

    @Override
    public final void prepare() {
        new AdColonyAdLoader(this, this.activity).execute();
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setLoadListener(AdLoadListener loadListener) {
        // Stored on the shared listener rather than on the adapter, so load results coming from
        // AdColony reach it directly.
        this.listener.loadListener = loadListener;
    }

    @Override
    public final void setOptions(AdapterOptions options) {
    }

    @Override
    public final void setListener(InterstitialListener interstitialListener) {
        this.listener.interstitialListener = interstitialListener;
    }

    @Override
    public final void configure(JSONObject config) throws AdapterConfigException {
        if (config == null) {
            // A null config fails before any settings are built, leaving any earlier settings in
            // place.
            throw new MissingAdapterConfigException(this.network.getName());
        }
        this.settings = new AdColonyParams(config);
    }

    @Override
    public final boolean supportsFeature(int feature) {
        return false;
    }

    @Override
    public final AdapterParams getParams() {
        return this.settings;
    }

    @Override
    public final void load() {
        // The configurator runs on every load, before the request, so AdColony is set up with this
        // activity first.
        this.configurator.configure(this.activity, this.network.config);
        AdColony.requestInterstitial(this.settings.placementId, this.listener);
    }

    @Override
    public final boolean isLoaded() {
        AdColonyInterstitial adColonyInterstitial = this.listener.interstitial;
        // An expired interstitial counts as not loaded, even though the listener still holds it.
        return adColonyInterstitial != null && !adColonyInterstitial.isExpired();
    }

    @Override
    public final void destroy() {
        this.listener.release();
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final void show() {
        // Expects a completed load: the interstitial is read straight from the listener.
        this.listener.interstitial.show();
    }
}
