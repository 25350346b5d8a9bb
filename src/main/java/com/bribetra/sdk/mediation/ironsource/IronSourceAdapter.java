/*
 * Entry point for the IronSource network: it reports fixed identity values, builds the network
 * config and a callbacks object from the JSON given to loadConfig, and creates interstitial and
 * rewarded adapters that keep a reference back to it. The created adapters read the
 * package-private callbacks and state fields directly, so one state object is shared by this
 * adapter, its callbacks and every ad adapter it creates. Banner and native creation return null,
 * and isConfigured turns true only once loadConfig has stored a config.
 */
package com.bribetra.sdk.mediation.ironsource;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.error.adapter.NetworkConfigException;
import com.bribetra.sdk.mediation.NetworkAdapter;
import com.bribetra.sdk.mediation.NetworkConfig;
import com.bribetra.sdk.mediation.NetworkExtras;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.settings.MediationSettings;
import com.bribetra.sdk.model.NetworkOptions;
import com.bribetra.sdk.model.ad.AdUnit;

import org.json.JSONObject;

public final class IronSourceAdapter implements NetworkAdapter {

    /**
     * Null until loadConfig runs; ad adapters call initialize on it during loadAd, so loadConfig
     * must come first.
     */
    IronSourceCallbacks callbacks;
    private IronSourceConfig config;
    private IronSourceSettings settings;
    /**
     * Created once per adapter and never replaced, so callbacks built by a later loadConfig see
     * the same state as ad adapters created earlier.
     */
    IronSourceState state;

    public IronSourceAdapter() {
        this.callbacks = null;
        this.config = null;
        this.settings = new IronSourceSettings();
        this.state = new IronSourceState();
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public String getVersion(Context context) {
        // The context is not consulted; the same string is returned on every call.
        return "6.7.10";
    }

    @Override
    public String getNetworkName() {
        return "IronSource";
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public boolean isInterstitialSupported() {
        return true;
    }

    @Override
    public void setOptions(NetworkOptions options) {
    }

    @Override
    public void loadConfig(Context context, JSONObject config) throws NetworkConfigException {
        // If building the config throws, neither field is reassigned, so config and callbacks keep
        // their previous values.
        this.config = new IronSourceConfig(config);
        this.callbacks = new IronSourceCallbacks(this.config, this.state);
    }

    @Override
    public NetworkConfig getConfig() {
        return this.config;
    }

    @Override
    public boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public NetworkExtras getNetworkExtras() {
        return null;
    }

    @Override
    public BannerAdapter createBannerAdapter(Context context, AdUnit adUnit, boolean refresh) {
        return null;
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(Activity activity) {
        // Each call makes a new ad adapter; adapters from one provider differ only in their
        // activity and share its state.
        IronSourceInterstitialAdapter adapter = new IronSourceInterstitialAdapter(this);
        adapter.setActivity(activity);
        return adapter;
    }

    @Override
    public NativeAdapter createNativeAdapter(Context context) {
        return null;
    }

    @Override
    public RewardedAdapter createRewardedAdapter(Activity activity) {
        IronSourceRewardedAdapter adapter = new IronSourceRewardedAdapter(this);
        adapter.setActivity(activity);
        return adapter;
    }

    @Override
    public MediationSettings getSettings() {
        return this.settings;
    }
}
