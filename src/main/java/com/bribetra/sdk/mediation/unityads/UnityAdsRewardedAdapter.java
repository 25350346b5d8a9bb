/*
 * Presents a Unity Ads placement as a rewarded ad, wired the same way as the interstitial adapter:
 * load registers an AdListenerContainer with the network's shared router and destroy removes it.
 * The router's finish callback notifies completion on the container when the SDK reports
 * COMPLETED, before it notifies close. load needs loadAdapterConfig, the network's config and an
 * activity to be set first.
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
import com.bribetra.sdk.mediation.rewarded.RewardedAdListener;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.util.ActivityUtils;
import com.unity3d.ads.UnityAds;

import org.json.JSONObject;

public final class UnityAdsRewardedAdapter implements RewardedAdapter, UnityAdsAdapter {

    private UnityAdsNetwork network = null;
    Activity activity = null;
    private UnityAdsAdapterConfig config = null;
    private boolean initialized = false;
    /**
     * Package-visible, unlike the interstitial adapter's flag; the router reads it through
     * isDestroyed.
     */
    boolean destroyed = false;
    private AdListenerContainer listenerContainer = new AdListenerContainer(this);

    public UnityAdsRewardedAdapter(UnityAdsNetwork network) {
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
    public final void setAdListener(RewardedAdListener listener) {
        this.listenerContainer.attachListener(listener);
    }

    @Override
    public final void loadAdapterConfig(JSONObject cfg) throws InvalidAdapterConfigException {
        if (cfg == null) {
            throw new MissingConfigException(this.network.getName());
        }

        this.config = new UnityAdsAdapterConfig(cfg);
        // The router finds this adapter's container by this id, so it has to be set before load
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
        // Registering before initialize lets callbacks raised during initialization find this
        // container.
        this.initialized = true;
        this.network.listenerAdapter.addListener(this.listenerContainer);

        UnityAds.initialize(this.activity, this.network.config.gameId, this.network.listenerAdapter);

        // An already ready placement is reported directly; otherwise only a DISABLED or NO_FILL
        // state produces a failure now.
        if (UnityAds.isReady(this.config.placementId)) {
            this.listenerContainer.notifyLoaded();
        } else {
            this.network.listenerAdapter.checkPlacementState(this.config.placementId);
        }
    }

    @Override
    public final boolean isReady() {
        // False until load has run at least once, even if the SDK already has the placement ready.
        return this.initialized && UnityAds.isReady(this.config.placementId);
    }

    @Override
    public final void destroy() {
        this.destroyed = true;
        // After removal, SDK callbacks for this placement no longer reach this adapter's
        // container.
        this.network.listenerAdapter.removeListener(this.listenerContainer);
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final void show() throws InvalidActivityException {
        // An unusable activity is refused before the SDK is asked to show anything.
        if (ActivityUtils.isUnusable(this.activity)) {
            throw new InvalidActivityException("UnityAds");
        }

        UnityAds.show(this.activity, config.placementId);
    }

    @Override
    public final boolean isDestroyed() {
        return this.destroyed;
    }

}
