/*
 * Describes the Tapjoy network to the mediation layer and creates its interstitial and rewarded
 * adapters. The config parsed in loadNetworkConfig and the helper are package-visible fields that
 * those adapters read in load, so loadNetworkConfig must run before any adapter loads. Banner and
 * native adapters are not offered: their factories and getExtension return null.
 */
package com.bribetra.sdk.mediation.tapjoy;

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
import com.tapjoy.Tapjoy;

import org.json.JSONObject;

public final class TapjoyNetwork implements MediationNetwork {

    /**
     * Null until loadNetworkConfig succeeds; isConfigured and the adapters' load depend on it.
     */
    TapjoyNetworkConfig config = null;
    /**
     * One helper shared by every adapter this network creates, used to connect and to request and
     * release placements.
     */
    TapjoyHelper helper = new TapjoyHelper();

    private TapjoyMetadata metadata = new TapjoyMetadata();

    @Override
    public final BannerAdapter createBannerAdapter(Context context, BannerSize adSize, boolean debugMode) {
        return null;
    }

    @Override
    public final InterstitialAdapter createInterstitialAdapter(Activity activity) {
        TapjoyInterstitialAdapter adapter = new TapjoyInterstitialAdapter(this);
        // The activity goes straight into the package-visible field; the adapter's load later
        // takes its application context from it.
        adapter.activity = activity;
        return adapter;
    }

    @Override
    public final void updateContext(Context context) {
        // Only an Activity is handed to the SDK; any other Context is ignored.
        if (context instanceof Activity) {
            Tapjoy.setActivity((Activity) context);
        }
    }

    @Override
    public final void loadNetworkConfig(Context context, JSONObject cfg) throws InvalidNetworkConfigException {
        this.config = new TapjoyNetworkConfig(cfg);
        // Runs after parsing, so if the constructor throws, no context is passed on and config
        // keeps its previous value.
        this.updateContext(context);
    }

    @Override
    public final void setSdkConfig(SdkConfig sdkConfig) { }

    @Override
    public final boolean isConfigured() {
        // True once a config has been parsed; the adapters' load needs this.
        return this.config != null;
    }

    @Override
    public final NetworkExtension getExtension() {
        return null;
    }

    @Override
    public final RewardedAdapter createRewardedAdapter(Activity activity) {
        TapjoyRewardedAdapter adapter = new TapjoyRewardedAdapter(this);
        adapter.activity = activity;
        return adapter;
    }

    @Override
    public final String getSdkVersion(Context context) {
        return Tapjoy.getVersion();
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
        // True, so callers know this network needs an Activity to work with.
        return true;
    }

    @Override
    public final String getName() {
        return "Tapjoy";
    }

    @Override
    public final NetworkMetadata getMetadata() {
        return this.metadata;
    }

}
