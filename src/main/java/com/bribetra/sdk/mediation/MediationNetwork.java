/*
 * Describes a network that the core configures from JSON, initializes and asks for adapters,
 * layered on MediationProvider and NetworkAdapter. Only the interstitial, rewarded and native
 * factories lack a body. So an implementation must supply those three, while every other member
 * has a default that does nothing or returns null or false. A caller therefore has to treat a null
 * answer from any optional hook as the network not offering it.
 */
package com.bribetra.sdk.mediation;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.core.exception.InvalidNetworkConfigException;
import com.bribetra.sdk.error.adapter.NetworkConfigException;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.consent.ConsentVendor;
import com.bribetra.sdk.mediation.info.NetworkInfoProvider;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.metadata.NetworkMetadata;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.model.AdRequestListener;
import com.bribetra.sdk.model.AudienceSettings;
import com.bribetra.sdk.model.SdkConfig;
import com.bribetra.sdk.model.ad.BannerFormat;

import org.json.JSONObject;

/**
 * An ad network that the core configures from JSON, initializes and asks for adapters.
 */
public interface MediationNetwork extends MediationProvider, NetworkAdapter {

    /**
     * Overrides MediationProvider's method of the same parameters and narrows the return from
     * MediationAdapter to BannerAdapter; a network that does not override it returns null for
     * every banner request.
     */
    default BannerAdapter createBannerAdapter(Context context, BannerFormat bannerFormat, boolean muted) {
        return null;
    }

    /**
     * These three factories are redeclared without a body, so each network must implement them
     * even though MediationProvider gives each a null default.
     */
    InterstitialAdapter createInterstitialAdapter(Activity activity);

    RewardedAdapter createRewardedAdapter(Activity activity);

    NativeAdapter createNativeAdapter(Context context);

    /**
     * The default ignores the JSON and stores nothing; AdColonyInterstitialHolder overrides it to
     * parse and keep its config, throwing NetworkConfigException when the JSON lacks what it
     * needs.
     */
    default void configure(Context context, JSONObject config) throws NetworkConfigException {
    }

    default void updateContext(Context context) {
    }

    default void loadNetworkConfig(Context context, JSONObject config) throws InvalidNetworkConfigException {
    }

    default void setSdkConfig(SdkConfig sdkConfig) {
    }

    default void setRequestListener(AdRequestListener listener) {
    }

    default void setAudienceSettings(AudienceSettings audienceSettings) {
    }

    /**
     * The default returns null, so a network that does not override it hands over no
     * initialization thread.
     */
    default InitializationTask getInitializationTask() {
        return null;
    }

    default NetworkRequirement getRequirement() {
        return null;
    }

    default NetworkConfig getNetworkConfig() {
        return null;
    }

    default NetworkInfoProvider getInfoProvider() {
        return null;
    }

    default ConsentVendor getConsentVendor() {
        return null;
    }

    /**
     * The default is false, so a network counts as enabled by default only if it overrides this.
     */
    default boolean isEnabledByDefault() {
        return false;
    }

    default NetworkExtension getExtension() {
        return null;
    }

    default boolean supportsNativeAds() {
        return false;
    }

    default boolean requiresActivity() {
        return false;
    }

    default NetworkMetadata getMetadata() {
        return null;
    }
}
