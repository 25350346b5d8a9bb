/*
 * Describes the Unity Ads network to the mediation layer and builds its interstitial and rewarded
 * adapters. It owns the single UnityAdsListenerAdapter that all its adapters register with and
 * pass to the SDK, and the parsed config whose game id they use when initializing, so
 * loadNetworkConfig must run before any adapter loads. Banner and native adapters are not offered,
 * and context updates are ignored.
 */
package com.bribetra.sdk.mediation.unityads;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.core.exception.InvalidNetworkConfigException;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.NetworkConfig;
import com.bribetra.sdk.mediation.NetworkExtension;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.metadata.NetworkMetadata;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.model.SdkConfig;
import com.bribetra.sdk.model.banner.BannerSize;
import com.unity3d.ads.UnityAds;

import org.json.JSONObject;

public final class UnityAdsNetwork implements MediationNetwork {

    /**
     * Null until loadNetworkConfig succeeds; adapters read its game id in load.
     */
    UnityAdsNetworkConfig config = null;

    private UnityAdsMetadata metadata = new UnityAdsMetadata();
    /**
     * One router per network instance; every adapter created here shares it, so SDK callbacks
     * reach whichever adapter registered the matching placement id.
     */
    UnityAdsListenerAdapter listenerAdapter = new UnityAdsListenerAdapter();

    @Override
    public final BannerAdapter createBannerAdapter(Context context, BannerSize adSize, boolean debugMode) {
        return null;
    }

    @Override
    public final InterstitialAdapter createInterstitialAdapter(Activity activity) {
        UnityAdsInterstitialAdapter adapter = new UnityAdsInterstitialAdapter(this);
        // Set on the package-visible field; load passes this activity to SDK initialization and
        // show plays the ad in it.
        adapter.activity = activity;
        return adapter;
    }

    @Override
    public final void updateContext(Context context) {

    }

    @Override
    public final void loadNetworkConfig(Context context, JSONObject cfg) throws InvalidNetworkConfigException {
        // The context is not kept; only a successfully parsed config marks the network as
        // configured.
        this.config = new UnityAdsNetworkConfig(cfg);
    }

    @Override
    public final void setSdkConfig(SdkConfig sdkConfig) {

    }

    @Override
    public final boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public final NetworkExtension getExtension() {
        return null;
    }

    @Override
    public final RewardedAdapter createRewardedAdapter(Activity activity) {
        UnityAdsRewardedAdapter adapter = new UnityAdsRewardedAdapter(this);
        // Same wiring as the interstitial adapter: the activity is set directly on the
        // package-visible field.
        adapter.activity = activity;
        return adapter;
    }

    @Override
    public final String getSdkVersion(Context context) {
        return UnityAds.getVersion();
    }

    @Override
    public final NetworkConfig getNetworkConfig() {
        return this.config;
    }

    @Override
    public final NativeAdapter createNativeAdapter(Context context) {
        return null;
    }

    @Override
    public final boolean supportsNativeAds() {
        return false;
    }

    @Override
    public final boolean requiresActivity() {
        // False, unlike the Tapjoy network, though the adapters still use an activity for
        // initialize and show.
        return false;
    }

    @Override
    public final String getName() {
        return "UnityAds";
    }

    @Override
    public final NetworkMetadata getMetadata() {
        return this.metadata;
    }

}
