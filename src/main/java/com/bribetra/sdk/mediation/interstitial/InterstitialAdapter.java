/*
 * Every interstitial adapter implements this contract as one wide interface. Apart from
 * setActivity, each member has an empty or constant default, so an adapter overrides only the
 * hooks it uses. Setters take the many listener, option and config types that providers use. Query
 * methods answer false or null by default, so an adapter that overrides none of them reports no
 * ad, no ready state and no config.
 */
package com.bribetra.sdk.mediation.interstitial;

import android.app.Activity;

import com.bribetra.sdk.error.adapter.AdLoadException;
import com.bribetra.sdk.core.exception.InvalidAdapterConfigException;
import com.bribetra.sdk.error.adapter.AdapterConfigException;
import com.bribetra.sdk.exception.integration.ConfigException;
import com.bribetra.sdk.mediation.AdInfo;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterDelegate;
import com.bribetra.sdk.mediation.AdapterLoadCallback;
import com.bribetra.sdk.mediation.AdapterLoadListener;
import com.bribetra.sdk.mediation.AdapterOptions;
import com.bribetra.sdk.mediation.AdapterParameters;
import com.bribetra.sdk.mediation.AdapterParams;
import com.bribetra.sdk.mediation.AudienceTargeting;
import com.bribetra.sdk.mediation.LoadListener;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationEventListener;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.MediationConfig;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.NetworkAdapter;
import com.bribetra.sdk.mediation.ProviderAdListener;
import com.bribetra.sdk.mediation.ProviderSettings;

import org.json.JSONObject;

/**
 * Loads and shows a network's interstitial ads. The members that only some adapters have do
 * nothing, or answer false or null, unless the adapter has them.
 */
public interface InterstitialAdapter extends MediationAdapter {

    default void prepare() {
    }

    default void initialize() {
    }

    default void validateManifest() {
    }

    /**
     * The only abstract member here, so every implementation must accept the activity.
     * InterstitialMediationAdapter redeclares getProvider without a default, which adds that
     * method and isAdLoaded to the members an implementation must write.
     */
    void setActivity(Activity activity);

    /**
     * Empty default, so an adapter that overrides neither this overload nor the
     * AdapterLoadListener one drops the listener.
     */
    default void setLoadListener(AdLoadListener loadListener) {
    }

    /**
     * An adapter that hears only the plain load listener gets this one as such.
     */
    default void setLoadListener(AdapterLoadListener loadListener) {
        // The cast selects the AdLoadListener overload instead of recursing into this one. If the
        // listener is not also an AdLoadListener, the cast throws ClassCastException at run time.
        setLoadListener((AdLoadListener) loadListener);
    }

    default void setLoadListener(LoadListener loadListener) {
    }

    default void setEventListener(MediationEventListener eventListener) {
    }

    default void setAdInfo(AdInfo info) {
    }

    default void setLoadCallback(AdapterLoadCallback callback) {
    }

    default void setDelegate(AdapterDelegate delegate) {
    }

    default void setOptions(AdapterOptions options) {
    }

    default void setOptions(MediationOptions options) {
    }

    default void setAudienceTargeting(AudienceTargeting audienceTargeting) {
    }

    default void setParameters(AdapterParameters parameters) {
    }

    default void setListener(InterstitialListener listener) {
    }

    default void setListener(InterstitialAdapterListener listener) {
    }

    default void setInterstitialListener(InterstitialAdapterListener listener) {
    }

    default void setInterstitialListener(InterstitialListener listener) {
    }

    default void setAdListener(InterstitialAdListener listener) {
    }

    default void setMediationConfig(MediationConfig mediationConfig) {
    }

    /**
     * The config hooks here and below accept any JSON and never throw by default, and they keep
     * nothing. If an adapter overrides none of them, getConfig and getAdapterConfig answer null.
     */
    default void configure(JSONObject config) throws AdapterConfigException {
    }

    /**
     * Answers false for every feature number, so an adapter claims no optional feature unless it
     * overrides this.
     */
    default boolean supportsFeature(int feature) {
        return false;
    }

    default void setConfig(JSONObject config) throws ConfigException {
    }

    default void parseConfig(JSONObject config) throws AdapterConfigException {
    }

    default void initialize(JSONObject config) throws AdapterConfigException {
    }

    default void loadAdapterConfig(JSONObject config) throws InvalidAdapterConfigException {
    }

    default boolean isFormatSupported(int format) {
        return false;
    }

    /**
     * The default declines every refresh interval, including zero and negative ones.
     */
    default boolean supportsAutoRefresh(int refreshIntervalInSeconds) {
        return false;
    }

    /**
     * By default no error code is retried.
     */
    default boolean shouldRetry(int errorCode) {
        return false;
    }

    /**
     * Answers false for any width until an adapter overrides it.
     */
    default boolean canShow(int width) {
        return false;
    }

    default AdapterParams getParams() {
        return null;
    }

    default AdapterConfig getConfig() {
        return null;
    }

    default AdapterConfig getAdapterConfig() {
        return null;
    }

    default void checkIntegration() {
    }

    default void load() {
    }

    /**
     * The default never throws AdLoadException, even though the signature allows it.
     */
    default void loadAd() throws AdLoadException {
    }

    /**
     * isLoaded, isAdReady and isReady are separate overrides. An adapter that overrides only one
     * of them still answers false through the other two.
     */
    default boolean isLoaded() {
        return false;
    }

    default boolean isAdReady() {
        return false;
    }

    default void destroy() {
    }

    default NetworkAdapter getNetwork() {
        return null;
    }

    /**
     * show and display are separate hooks that both default to doing nothing. Calling the one an
     * adapter did not override shows nothing.
     */
    default void show() {
    }

    default boolean isReady() {
        return false;
    }

    default MediationProvider getProvider() {
        return null;
    }

    default void display() {
    }

    /**
     * A fourth parameter type for setLoadListener. Overload resolution picks by the argument's
     * static type, so an untyped null argument does not compile because it is ambiguous.
     */
    default void setLoadListener(ProviderAdListener listener) {
    }

    default void setShowListener(InterstitialEventListener listener) {
    }

    /**
     * This ConfigException is the config package's type, which differs from the imported
     * integration ConfigException that setConfig declares.
     */
    default void loadConfig(JSONObject config) throws com.bribetra.sdk.exception.config.ConfigException {
    }

    default void requireManifestEntries() {
    }

    default void reset() {
    }

    /**
     * Ignored by default, like the other setters.
     */
    default void setSettings(ProviderSettings settings) {
    }
}
