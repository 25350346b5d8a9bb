/*
 * Entry point for DoubleClick mediation in the SDK. loadConfig parses the provider settings and
 * setTargetingInfo stores targeting, and both reach every ad request through createRequestBuilder,
 * which the banner and interstitial adapters call on load. The provider creates banner and
 * interstitial adapters and returns null for rewarded, native, extension and capability queries.
 * isConfigured reports whether loadConfig has stored settings, which checkIntegration and
 * createRequestBuilder depend on.
 */
package com.bribetra.sdk.mediation.doubleclick;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.ProviderConfigException;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.ProviderCapability;
import com.bribetra.sdk.mediation.ProviderConfig;
import com.bribetra.sdk.model.TargetingInfo;
import com.bribetra.sdk.util.PlayServicesUtil;

import org.json.JSONObject;

/**
 * DoubleClick mediation provider used by this SDK.
 */
public final class DoubleClickProvider implements MediationProvider {

    private DoubleClickSettings settings = null;
    // targeting information passed to the ad requests
    private TargetingInfo targetingInfo = null;

    @Override
    public String getName() {
        return "DoubleClick";
    }

    @Override
    public void checkIntegration(Context applicationContext) {
        // Needs settings from loadConfig; the required and optional requirements both come from
        // those settings.
        com.bribetra.sdk.mediation.check.IntegrationChecker checker = new com.bribetra.sdk.mediation.check.IntegrationChecker(applicationContext)
                .withRequirements(this.settings.requirements);
        checker.optionalRequirements = this.settings.optionalRequirements;
        checker.check();
    }

    @Override
    public void loadConfig(Context applicationContext, JSONObject settingsReceived) throws ProviderConfigException {
        // If the settings constructor throws, the previous settings stay in place and isConfigured
        // keeps its earlier answer.
        this.settings = new DoubleClickSettings(settingsReceived);
    }

    @Override
    public void setTargetingInfo(TargetingInfo targetingInfo) {
        // kept to be applied to the next ad requests
        this.targetingInfo = targetingInfo;
    }

    @Override
    public ProviderConfig getConfig() {
        return this.settings;
    }

    @Override
    public boolean isConfigured() {
        return (this.settings != null);
    }

    @Override
    public ProviderCapability getCapability() {
        return null;
    }

    @Override
    public com.bribetra.sdk.mediation.banner.BannerAdapter createBannerAdapter(Context context, com.bribetra.sdk.model.ad.BannerSize bannerSize, boolean postInitEnabled) {
        return new DoubleClickBannerAdapter(this, context, bannerSize, postInitEnabled);
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public com.bribetra.sdk.mediation.interstitial.InterstitialAdapter createInterstitialAdapter(Activity activity) {
        DoubleClickInterstitialAdapter adapter = new DoubleClickInterstitialAdapter(this);
        // The activity is set straight on the adapter's field, so it is ready for load and
        // checkIntegration without a separate setActivity call.
        adapter.activity = activity;
        return adapter;
    }

    @Override
    public com.bribetra.sdk.mediation.rewarded.RewardedAdapter createRewardedAdapter(Activity activity) {
        return null;
    }

    @Override
    public com.bribetra.sdk.mediation.extension.ExtensionAdapterFactory getExtensionAdapterFactory() {
        return null;
    }

    @Override
    public com.bribetra.sdk.mediation.nativead.NativeAdapterFactory createNativeAdapterFactory(Context context) {
        return null;
    }

    @Override
    public String getVersion(Context context) {
        // The reported version is the Play services version found through PlayServicesUtil.
        return PlayServicesUtil.getVersion(context);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * Create a DoubleClick ad request builder.
     *
     * @return The request builder, configured with the current settings and targeting information.
     */
    public DoubleClickRequestBuilder createRequestBuilder() {
        // The builder takes the settings and targeting references current at this moment; a later
        // setTargetingInfo replaces the field here but not in a builder already made.
        DoubleClickRequestBuilder requestBuilder = new DoubleClickRequestBuilder(this.settings);
        requestBuilder.targeting = this.targetingInfo;
        return requestBuilder;
    }

}
