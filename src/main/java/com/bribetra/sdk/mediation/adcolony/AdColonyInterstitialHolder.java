/*
 * Implements MediationNetwork for AdColony. configure parses the JSON into an AdColonyConfig held
 * in the package-private config field. Each interstitial or rewarded factory call builds a new
 * adapter around this holder and sets that adapter's activity field. isConfigured turns true once
 * a configure call succeeds. A failing configure throws before the assignment, so any earlier
 * config stays in place.
 */
package com.bribetra.sdk.mediation.adcolony;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.error.adapter.NetworkConfigException;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.NetworkConfig;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;

import org.json.JSONObject;

/**
 * The AdColony network: its config, which its adapters hand to AdColony on each load, and its
 * interstitial and rewarded adapters. AdColony has no banner or native ads here.
 */
public final class AdColonyInterstitialHolder implements MediationNetwork {
    /**
     * Null until configure succeeds; adapters reach it through the holder they were built with.
     */
    AdColonyConfig config = null;

    @Override
    public InterstitialAdapter createInterstitialAdapter(Activity activity) {
        AdColonyInterstitialAdapter adapter = new AdColonyInterstitialAdapter(this);
        adapter.activity = activity;
        return adapter;
    }

    @Override
    public RewardedAdapter createRewardedAdapter(Activity activity) {
        AdColonyRewardedAdapter adapter = new AdColonyRewardedAdapter(this);
        adapter.activity = activity;
        return adapter;
    }

    @Override
    public NativeAdapter createNativeAdapter(Context context) {
        return null;
    }

    @Override
    public void configure(Context context, JSONObject config) throws NetworkConfigException {
        this.config = new AdColonyConfig(config);
    }

    @Override
    public boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public NetworkConfig getConfig() {
        return this.config;
    }

    @Override
    public boolean isEnabled() {
        // isEnabled and isAvailable are fixed at true, whether or not configure has run.
        return true;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getName() {
        return "AdColony";
    }
}
