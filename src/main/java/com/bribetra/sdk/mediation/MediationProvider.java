/*
 * Gathers the hooks that the mediation core calls on a network: naming, config from JSON,
 * targeting and user data, state queries, initialization and the per-format adapter factories.
 * Only getName lacks a default. Every other member does nothing or returns null or false, so a
 * provider overrides just what it supports and callers must read null or false as the feature
 * being absent. Several hooks come as overloads that differ only by parameter or exception type,
 * such as the banner factories. So the types at a call site decide which one runs, and only the
 * overridden one does any work.
 */
package com.bribetra.sdk.mediation;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.adapter.InitException;
import com.bribetra.sdk.exception.mediation.ProviderConfigException;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.mediation.extension.ExtensionAdapterFactory;
import com.bribetra.sdk.mediation.info.InfoProvider;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.loader.AdLoader;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdapterFactory;
import com.bribetra.sdk.mediation.permission.PermissionHandler;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.rewardedvideo.RewardVideoAdapter;
import com.bribetra.sdk.mediation.settings.ProviderSettings;
import com.bribetra.sdk.mediation.tracking.ProviderTracker;
import com.bribetra.sdk.model.AdSettings;
import com.bribetra.sdk.model.ProviderListener;
import com.bribetra.sdk.model.TargetingInfo;
import com.bribetra.sdk.model.UserInfo;
import com.bribetra.sdk.model.ad.AdRequest;
import com.bribetra.sdk.model.ad.BannerFormat;
import com.bribetra.sdk.model.ad.BannerSize;

import org.json.JSONObject;

/**
 * An ad network as the mediation core sees it. The members that only some providers have do
 * nothing, or answer false or null, unless the provider has them.
 */
public interface MediationProvider {

    /**
     * The one member without a default, so every class implementing this interface directly must
     * name itself; NetworkAdapter supplies a null default for its implementers.
     */
    String getName();

    default void checkIntegration(Context context) {
    }

    /**
     * loadConfig and setConfig both take the JSON config but declare two different classes named
     * ProviderConfigException, so check the package before catching one of them.
     */
    default void loadConfig(Context context, JSONObject config) throws ProviderConfigException {
    }

    default void setConfig(Context context, JSONObject config) throws com.bribetra.sdk.exception.config.ProviderConfigException {
    }

    default void setTargetingInfo(TargetingInfo targetingInfo) {
    }

    default void setUserInfo(UserInfo userInfo) {
    }

    /**
     * NetworkAdapter narrows the return to NetworkConfig; AdColonyInterstitialHolder returns null
     * here until a configure call succeeds.
     */
    default ProviderConfig getConfig() {
        return null;
    }

    default ProviderExtension getExtension() {
        return null;
    }

    default InfoProvider getInfoProvider() {
        return null;
    }

    /**
     * The default is false, so a provider that never overrides this always reads as unconfigured.
     */
    default boolean isConfigured() {
        return false;
    }

    default ProviderCapability getCapability() {
        return null;
    }

    /**
     * isSupported and isAvailable both default to false, so a provider reads as neither supported
     * nor available unless it overrides them.
     */
    default boolean isSupported() {
        return false;
    }

    default boolean isAvailable() {
        return false;
    }

    default ProviderTracker getTracker() {
        return null;
    }

    default boolean isInitializationRequired() {
        return false;
    }

    default String getVersion(Context context) {
        return null;
    }

    /**
     * The first of three banner factories that differ only in their size type, plus the
     * BannerFormat one below; a provider that overrides none of them returns null for every
     * banner.
     */
    default BannerAdapter createBannerAdapter(Context context, BannerSize bannerSize, boolean enabled) {
        return null;
    }

    default boolean isInterstitialSupported() {
        return false;
    }

    default boolean isBannerSupported() {
        return false;
    }

    default MediationAdapter createBannerAdapter(Context context, BannerFormat format, boolean enabled) {
        return null;
    }

    default InterstitialAdapter createInterstitialAdapter(Activity activity) {
        return null;
    }

    default RewardedAdapter createRewardedAdapter(Activity activity) {
        return null;
    }

    default ExtensionAdapterFactory getExtensionAdapterFactory() {
        return null;
    }

    default NativeAdapterFactory createNativeAdapterFactory(Context context) {
        return null;
    }

    /**
     * The default is null, so callers get no loader from a provider that does not override this.
     */
    default AdLoader createLoader(Context context, AdRequest adRequest, boolean history) {
        return null;
    }

    default NativeAdapter createNativeAdapter(Context context) {
        return null;
    }

    default RewardVideoAdapter createRewardVideoAdapter(Activity activity) {
        return null;
    }

    /**
     * This overload may throw ProviderConfigException, while initialize(Context) below throws no
     * checked exception; they are separate hooks, and overriding one does not affect the other.
     */
    default void initialize(Context context, JSONObject config) throws ProviderConfigException {
    }

    default ConfigHolder getConfigHolder() {
        return null;
    }

    default boolean isInitialized() {
        return false;
    }

    /**
     * getInitializer returns the InitializationTask type and getInitTask its InitTask subclass;
     * both are null unless a provider overrides them.
     */
    default InitializationTask getInitializer() {
        return null;
    }

    default void start(Context context) {
    }

    default void setSettings(AdSettings adSettings) {
    }

    default BannerMediationAdapter createBannerAdapter(Context context, com.bribetra.sdk.model.type.BannerSize bannerSize, boolean enabled) {
        return null;
    }

    default void initialize(Context context) {
    }

    /**
     * It declares InitException; MediationNetwork replaces it with a version that declares
     * NetworkConfigException instead.
     */
    default void configure(Context context, JSONObject config) throws InitException {
    }

    default void setProviderListener(ProviderListener listener) {
    }

    default InitTask getInitTask() {
        return null;
    }

    default String getSdkVersion(Context context) {
        return null;
    }

    default boolean hasBannerLoadCallback() {
        return false;
    }

    default boolean isEnabled() {
        return false;
    }

    default ProviderSettings getSettings() {
        return null;
    }

    default PermissionHandler createPermissionHandler(Context context) {
        return null;
    }
}
