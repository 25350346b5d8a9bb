/*
 * Serves as the Appnext network's entry point for the mediation layer. configure parses
 * network-wide AppnextSettings, and isConfigured reports whether that has produced a settings
 * object. Each adapter factory passes this provider to the new adapter, and the adapters read the
 * shared settings at load time. Initialization and audience settings do nothing, and bidding is
 * not supported.
 */
package com.bribetra.sdk.mediation.appnext;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exceptions.mediation.NetworkConfigurationException;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.NetworkConfig;
import com.bribetra.sdk.mediation.NetworkRequirement;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.info.NetworkInfoProvider;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.model.AudienceSettings;
import com.bribetra.sdk.model.ad.BannerFormat;

import org.json.JSONObject;

public final class AppnextMediationProvider implements MediationNetwork {

    /**
     * Package-visible so that the banner and interstitial adapters can read it directly when they
     * load.
     */
    AppnextSettings settings = null;
    private AppnextInfoProvider infoProvider = new AppnextInfoProvider();

    @Override
    public String getSdkVersion(Context context) {
        return "2.3.1.471";
    }

    @Override
    public String getName() {
        return "AppNext";
    }

    @Override
    public NetworkRequirement getRequirement() {
        // No network requirement is reported for Appnext.
        return null;
    }

    @Override
    public boolean isConfigured() {
        return (null != this.settings);
    }

    @Override
    public void initialize(Context context) {
        // nothing to do
    }

    @Override
    public void configure(Context context, JSONObject jsonObject) throws NetworkConfigurationException {
        // Each call replaces the settings, and adapters created earlier pick up the new values on
        // their next load because they read this field then.
        this.settings = new AppnextSettings(jsonObject);
    }

    @Override
    public void setAudienceSettings(AudienceSettings audienceSettings) {
        // nothing to do
    }

    @Override
    public BannerAdapter createBannerAdapter(Context context, BannerFormat bannerSize, boolean muted) {
        return new AppnextBannerAdapter(this, context, bannerSize, muted);
    }

    @Override
    public boolean supportsBidding() {
        return false;
    }

    @Override
    public boolean isEnabledByDefault() {
        return true;
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(Activity activity) {
        AppnextInterstitialAdapter adapter = new AppnextInterstitialAdapter(this);
        // Sets the same field that setActivity would, so the adapter can load without a separate
        // setActivity call.
        adapter.activity = activity;
        return adapter;
    }

    @Override
    public RewardedAdapter createRewardedAdapter(Activity activity) {
        // Rewarded ads are served by the Appnext video adapter, which is given the activity the
        // same way.
        AppnextVideoAdapter adapter = new AppnextVideoAdapter(this);
        adapter.activity = activity;
        return adapter;
    }

    @Override
    public NetworkConfig getNetworkConfig() {
        return this.settings;
    }

    @Override
    public NetworkInfoProvider getInfoProvider() {
        return this.infoProvider;
    }

    @Override
    public NativeAdapter createNativeAdapter(Context context) {
        return new AppnextNativeAdapter(this, context);
    }

}
