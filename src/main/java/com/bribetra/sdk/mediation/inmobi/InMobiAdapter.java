/*
 * Network-level entry point for InMobi. initialize parses the parameters into an
 * InMobiNetworkConfig and starts the SDK with its account id, and isInitialized reports only
 * whether that config exists. It creates banner and interstitial adapters bound to itself. It
 * returns null for rewarded and native adapters, the consent manager and the initializer, and
 * reports no bidding support.
 */
package com.bribetra.sdk.mediation.inmobi;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exceptions.config.InvalidNetworkConfigException;
import com.bribetra.sdk.mediation.NetworkAdapter;
import com.bribetra.sdk.mediation.NetworkConfig;
import com.bribetra.sdk.mediation.NetworkInitializer;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.consent.ConsentManager;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.model.UserInfo;
import com.bribetra.sdk.model.banner.BannerSize;
import com.inmobi.sdk.InMobiSdk;

import org.json.JSONObject;

public final class InMobiAdapter implements NetworkAdapter {

    /**
     * Null until initialize succeeds. onStart reads accountId from it, so onStart throws if it is
     * called before initialize.
     */
    private InMobiNetworkConfig config = null;

    public InMobiAdapter() {
        // referencing the SDK class makes a missing InMobi SDK fail here
        Class<?> sdkClass = InMobiSdk.class;
    }

    // ###########################################################
    // ### OPERATION

    @Override
    public String getName() {
        // Adapters pass this name to MissingAdConfigException when their config is missing.
        return "InMobi";
    }

    @Override
    public void initialize(Context context, JSONObject parameters) throws InvalidNetworkConfigException {
        // If the config constructor throws, the stored config is left unchanged and the SDK is not
        // started.
        this.config = new InMobiNetworkConfig(parameters);
        this.onStart(context);
    }

    @Override
    public void onStart(Context context) {
        // Reuses the account id parsed by initialize.
        InMobiSdk.init(context, this.config.accountId);
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // NOP
    }

    @Override
    public boolean isInitialized() {
        // Depends only on the stored config, not on any state reported by the InMobi SDK.
        return this.config != null;
    }

    @Override
    public NetworkInitializer getInitializer() {
        return null;
    }

    @Override
    public String getVersion(Context context) {
        return InMobiSdk.getVersion();
    }

    @Override
    public NetworkConfig getConfig() {
        return this.config;
    }

    @Override
    public BannerAdapter createBannerAdapter(Context context, BannerSize adSize, boolean enabled) {
        // The banner adapter keeps this adapter as its network and reports its name in config
        // errors.
        return new InMobiBannerAdapter(this, context, adSize, enabled);
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(Activity activity) {
        InMobiInterstitialAdapter adapter = new InMobiInterstitialAdapter(this);
        // Sets the package-private field directly, with the same effect as calling setActivity on
        // the adapter.
        adapter.activity = activity;
        return adapter;
    }

    @Override
    public RewardedAdapter createRewardedAdapter(Activity activity) {
        // This network offers no rewarded adapter, so callers receive null.
        return null;
    }

    @Override
    public NativeAdapter createNativeAdapter(Context context) {
        return null;
    }

    @Override
    public ConsentManager getConsentManager() {
        return null;
    }

    @Override
    public boolean supportsBidding() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
