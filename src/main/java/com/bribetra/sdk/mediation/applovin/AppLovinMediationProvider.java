/*
 * Registers AppLovin with the mediation core. configure builds one AppLovinSdk from the network
 * config's sdkKey, and the rewarded and native adapters it creates hold this provider, through
 * which they can reach that SDK. It reports itself as always enabled and available, but as
 * configured only once the SDK exists.
 */
package com.bribetra.sdk.mediation.applovin;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.bribetra.sdk.error.adapter.NetworkConfigException;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AppLovin network: the AppLovin SDK made for the app's SDK key, which its adapters use, and
 * its rewarded and native adapters. AppLovin has no banner or interstitial adapter here.
 */
public final class AppLovinMediationProvider implements MediationNetwork {
    AppLovinSdk sdk = null;

    @Override
    public InterstitialAdapter createInterstitialAdapter(Activity activity) {
        // No interstitial adapter is made, and callers get null.
        return null;
    }

    @Override
    public RewardedAdapter createRewardedAdapter(Activity activity) {
        AppLovinRewardedAdapter adapter = new AppLovinRewardedAdapter(this);
        // The activity is set after construction because the rewarded adapter's constructor takes
        // only the provider.
        adapter.activity = activity;
        return adapter;
    }

    @Override
    public NativeAdapter createNativeAdapter(Context context) {
        return new AppLovinNativeAdapter(this, context);
    }

    @Override
    public void configure(Context context, JSONObject config) throws NetworkConfigException {
        try {
            // If sdkKey is missing or unreadable, the exception skips this assignment, so sdk
            // keeps its earlier value and isConfigured stays false after a failed first call.
            this.sdk = new AppLovinSdk(config.getString("sdkKey"));
        } catch (JSONException e) {
            throw new NetworkConfigException("Invalid AppLovin config", e);
        }
    }

    @Override
    public boolean isConfigured() {
        return this.sdk != null;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getName() {
        return "AppLovin";
    }
}
