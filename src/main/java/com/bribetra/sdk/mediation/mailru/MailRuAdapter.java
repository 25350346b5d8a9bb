/*
 * Entry point for the MailRu network, backed by the myTarget SDK: it reports fixed identity
 * values, parses the network config from JSON, and creates banner, interstitial and native
 * adapters that hold a reference back to it for the network name. Rewarded creation and
 * getSettings return null, so this network offers no rewarded ads and no mediation settings.
 * isConfigured becomes true once loadConfig has stored a config.
 */
package com.bribetra.sdk.mediation.mailru;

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
import com.my.target.SDKVersion;

import org.json.JSONObject;

public final class MailRuAdapter implements NetworkAdapter {

    /**
     * Stays null until loadConfig succeeds, which is what isConfigured checks.
     */
    private MailRuConfig config = null;

    public MailRuAdapter() {
        // Resolves a myTarget SDK class so that a missing SDK fails here.
        Class<SDKVersion> sdkVersionClass = SDKVersion.class;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public String getVersion(Context context) {
        // The context is not consulted; the same string is returned on every call.
        return "4.5.10";
    }

    @Override
    public String getNetworkName() {
        return "MailRu";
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
        // If building the config throws, the previous config stays in place.
        this.config = new MailRuConfig(config);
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
    public BannerAdapter createBannerAdapter(final Context context, final AdUnit adUnit, boolean autoRefresh) {
        // Each banner adapter keeps the context and ad unit for building its view and ad info
        // later; autoRefresh is passed through to its click reports.
        return new MyTargetBannerAdapter(this, context, adUnit, autoRefresh);
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(Activity activity) {
        // Unlike banner and native, the interstitial adapter receives its activity through
        // setActivity right after construction.
        MailRuInterstitialAdapter adapter = new MailRuInterstitialAdapter(this);
        adapter.setActivity(activity);
        return adapter;
    }

    @Override
    public NativeAdapter createNativeAdapter(Context context) {
        // The context given here is the one the native adapter later hands to the myTarget
        // NativeAd.
        return new MailRuNativeAdapter(this, context);
    }

    @Override
    public RewardedAdapter createRewardedAdapter(Activity activity) {
        return null;
    }

    @Override
    public MediationSettings getSettings() {
        return null;
    }

}
