package com.bribetra.sdk.mediation;

import android.content.Context;

import com.bribetra.sdk.error.adapter.NetworkConfigException;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.consent.ConsentManager;
import com.bribetra.sdk.mediation.settings.MediationSettings;
import com.bribetra.sdk.model.NetworkOptions;
import com.bribetra.sdk.model.ad.AdUnit;
import com.bribetra.sdk.model.banner.BannerSize;

import org.json.JSONObject;

/**
 * An ad network that the core initializes from JSON, starts, hands the user's data and consent
 * to, and asks for adapters. The members that only some networks have do nothing, or answer false
 * or null, unless the network overrides them.
 */
public interface NetworkAdapter extends MediationProvider {

    /**
     * Supplies the name that MediationProvider leaves abstract, so an implementing class compiles
     * without naming itself and then answers null.
     */
    @Override
    default String getName() {
        return null;
    }

    default String getNetworkName() {
        return null;
    }

    /**
     * Declares NetworkConfigException; Java allows this only if it is a subtype of the mediation
     * ProviderConfigException declared by the overridden method.
     */
    @Override
    default void initialize(Context context, JSONObject config) throws NetworkConfigException {
    }

    @Override
    default void loadConfig(Context context, JSONObject config) throws NetworkConfigException {
    }

    default void init(Context context) {
    }

    default void onStart(Context context) {
    }

    default void setOptions(NetworkOptions options) {
    }

    /**
     * Narrows MediationProvider's getInitializer; NetworkInitializer extends InitializationTask.
     */
    default NetworkInitializer getInitializer() {
        return null;
    }

    /**
     * NetworkConfig extends ProviderConfig, so this narrows the return type and still answers
     * null.
     */
    @Override
    default NetworkConfig getConfig() {
        return null;
    }

    default NetworkExtras getNetworkExtras() {
        return null;
    }

    default MediationSettings getSettings() {
        return null;
    }

    /**
     * A third BannerSize type, from the banner package, makes another overload that a literal null
     * cannot choose between.
     */
    default BannerAdapter createBannerAdapter(Context context, BannerSize bannerSize, boolean enabled) {
        return null;
    }

    default BannerAdapter createBannerAdapter(Context context, AdUnit adUnit, boolean refresh) {
        return null;
    }

    default boolean supportsBidding() {
        return false;
    }

    default ConsentManager getConsentManager() {
        return null;
    }

    default boolean isDebugEnabled() {
        return false;
    }
}
