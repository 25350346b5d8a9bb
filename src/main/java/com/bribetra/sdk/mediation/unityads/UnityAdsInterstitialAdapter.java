/*
 * Presents a Unity Ads placement as an interstitial ad. Rather than owning an SDK listener, the
 * adapter registers an AdListenerContainer keyed by placement id with the network's single
 * UnityAdsListenerAdapter, which routes SDK callbacks back to it. load registers the container and
 * initializes the SDK, then reports loaded at once if the placement is ready or otherwise asks the
 * router to check its state. destroy unregisters the container and sets the destroyed flag that
 * the router checks.
 */
package com.bribetra.sdk.mediation.unityads;

import android.app.Activity;

import com.bribetra.sdk.core.exception.InvalidActivityException;
import com.bribetra.sdk.core.exception.InvalidAdapterConfigException;
import com.bribetra.sdk.core.exception.MissingConfigException;
import com.bribetra.sdk.mediation.AdListenerContainer;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.MediationConfig;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.util.ActivityUtils;
import com.unity3d.ads.UnityAds;

import org.json.JSONObject;

public final class UnityAdsInterstitialAdapter implements InterstitialAdapter, UnityAdsAdapter {

    private UnityAdsNetwork network = null;
    Activity activity = null;
    private UnityAdsAdapterConfig config = null;
    /**
     * Set by load and never cleared, so isReady is false until the first load.
     */
    private boolean initialized = false;
    /**
     * Exposed through isDestroyed so the router stops placement-state checks for this adapter once
     * it is destroyed.
     */
    private boolean destroyed = false;
    /**
     * Built around this adapter; it carries the load and ad listeners and the placement id the
     * router matches on.
     */
    private AdListenerContainer listenerContainer = new AdListenerContainer(this);

    public UnityAdsInterstitialAdapter(UnityAdsNetwork network) {
        this.network = network;
    }

    @Override
    public final void checkIntegration() {
        new UnityAdsIntegrationChecker(this, this.activity).check();
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setLoadListener(AdLoadListener listener) {
        this.listenerContainer.loadListener = listener;
    }

    @Override
    public final void setMediationConfig(MediationConfig mediationConfig) {

    }

    @Override
    public final void setAdListener(InterstitialAdListener listener) {
        this.listenerContainer.attachListener(listener);
    }

    @Override
    public final void loadAdapterConfig(JSONObject cfg) throws InvalidAdapterConfigException {
        if (cfg == null) {
            throw new MissingConfigException(this.network.getName());
        }

        this.config = new UnityAdsAdapterConfig(cfg);
        // The router matches SDK callbacks by this id, so loadAdapterConfig must run before load
        // registers the container.
        this.listenerContainer.placementId = this.config.placementId;
    }

    @Override
    public final boolean isFormatSupported(int formatId) {
        return false;
    }

    @Override
    public final AdapterConfig getAdapterConfig() {
        return this.config;
    }

    @Override
    public final void load() {
        // The container is registered before initialize so that callbacks raised during
        // initialization can already find it.
        this.initialized = true;
        this.network.listenerAdapter.addListener(this.listenerContainer);

        UnityAds.initialize(this.activity, this.network.config.gameId, this.network.listenerAdapter);

        // A ready placement is reported at once; otherwise the router sends a failure only for
        // DISABLED or NO_FILL, and a later ready callback can still report the load.
        if (UnityAds.isReady(this.config.placementId)) {
            this.listenerContainer.notifyLoaded();
        } else {
            this.network.listenerAdapter.checkPlacementState(this.config.placementId);
        }
    }

    @Override
    public final boolean isReady() {
        return this.initialized && UnityAds.isReady(this.config.placementId);
    }

    @Override
    public final void destroy() {
        this.destroyed = true;
        // Once removed, the router's lookups no longer find this container, so later SDK callbacks
        // no longer reach this adapter.
        this.network.listenerAdapter.removeListener(this.listenerContainer);
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final void show() throws InvalidActivityException {
        if (ActivityUtils.isUnusable(this.activity)) {
            throw new InvalidActivityException("UnityAds");
        }

        // Plays the configured placement in the stored activity; results arrive later through the
        // router's start and finish callbacks.
        UnityAds.show(activity, config.placementId);
    }

    @Override
    public final boolean isDestroyed() {
        return this.destroyed;
    }

}
