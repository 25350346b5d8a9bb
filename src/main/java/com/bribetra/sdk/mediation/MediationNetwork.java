package com.bribetra.sdk.mediation;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.error.adapter.NetworkConfigException;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.consent.ConsentVendor;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.model.AdRequestListener;
import com.bribetra.sdk.model.banner.BannerSize;

import org.json.JSONObject;

/**
 * An ad network that the core configures from JSON, initializes and asks for adapters.
 */
public interface MediationNetwork extends MediationProvider {

    BannerAdapter createBannerAdapter(Context context, BannerSize bannerSize, boolean enabled);

    InterstitialAdapter createInterstitialAdapter(Activity activity);

    RewardedAdapter createRewardedAdapter(Activity activity);

    NativeAdapter createNativeAdapter(Context context);

    void initialize(Context context);

    void configure(Context context, JSONObject config) throws NetworkConfigException;

    void setRequestListener(AdRequestListener listener);

    boolean isConfigured();

    InitializationTask getInitializationTask();

    String getVersion(Context context);

    NetworkConfig getConfig();

    ConsentVendor getConsentVendor();

    boolean isEnabled();

    boolean isAvailable();
}
