/*
 * Holds StartApp's configuration and creates its adapters. configure parses the provider JSON into
 * a StartAppConfig and prepares an InitTask that starts the StartApp SDK with the configured app
 * id and turns off its splash and automatic interstitials. initialize runs that task, so configure
 * must be called first. Banner and interstitial adapters are built here, while the rewarded format
 * returns null.
 */
package com.bribetra.sdk.mediation.startapp;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.adapter.InitException;
import com.bribetra.sdk.model.ProviderListener;
import com.bribetra.sdk.model.type.BannerSize;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.InitTask;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.settings.ProviderSettings;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationAdapter;
import com.bribetra.sdk.mediation.permission.PermissionHandler;
import com.bribetra.sdk.mediation.rewarded.RewardedMediationAdapter;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.json.JSONObject;

/**
 * Provider gérant les paramètres nécessaires pour initialiser StartApp
 */
public final class StartAppProvider implements MediationProvider {

    private StartAppSettings settings = new StartAppSettings();
    StartAppConfig config = null;
    private InitTask initTask;

    @Override
    public BannerMediationAdapter createBannerAdapter(Context context, BannerSize requestedBannerSize, boolean shouldBeVisibleToUser) {
        return new StartAppBannerAdapter(this, context, requestedBannerSize, shouldBeVisibleToUser);
    }

    @Override
    public InterstitialMediationAdapter createInterstitialAdapter(Activity activity) {
        StartAppInterstitialAdapter adapter = new StartAppInterstitialAdapter(this);
        // Setting the field directly has the same effect as calling setActivity on the adapter.
        adapter.activity = activity;
        return adapter;
    }

    @Override
    public void initialize(Context context) {
        // Before configure this does nothing; the context argument is unused because the task
        // holds the context given to configure.
        if (this.initTask != null) {
            this.initTask.execute();
        }
    }

    @Override
    public void configure(final Context context, JSONObject providerConfig) throws InitException {
        // If StartAppConfig throws, config and initTask keep their earlier values.
        this.config = new StartAppConfig(providerConfig);

        this.initTask = new InitTask(new Runnable() {
            @Override
            public void run() {
                // The app id is read from config when the task runs, so a later configure changes
                // the id used by a task not yet run.
                StartAppSDK.init(context, StartAppProvider.this.config.appId, false);
                // Turns off StartApp's own splash and automatic interstitials, so ads appear only
                // through these adapters' calls.
                StartAppAd.disableSplash();
                StartAppAd.disableAutoInterstitial();
            }
        });
    }

    @Override
    public void setProviderListener(ProviderListener listener) {
    }

    @Override
    public boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public AdapterConfig getConfig() {
        return this.config;
    }

    @Override
    public InitTask getInitTask() {
        return this.initTask;
    }

    @Override
    public RewardedMediationAdapter createRewardedAdapter(Activity activity) {
        // The rewarded format is not offered; callers get null instead of an adapter.
        return null;
    }

    @Override
    public String getSdkVersion(Context context) {
        // A fixed string; nothing is read from the SDK or the context.
        return "3.9.0";
    }

    @Override
    public boolean hasBannerLoadCallback() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getName() {
        return "StartApp";
    }

    @Override
    public ProviderSettings getSettings() {
        return this.settings;
    }

    @Override
    public PermissionHandler createPermissionHandler(Context context) {
        // Permission handling is delegated to StartAppSupport, built with this provider and the
        // given context.
        return new StartAppSupport(this, context);
    }

}
