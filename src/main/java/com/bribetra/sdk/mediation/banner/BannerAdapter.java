/*
 * Gathers every hook that the core may call on a banner adapter, from setup and config through
 * loading, readiness and display to teardown. Nearly every member has an empty default, or returns
 * false or null where it answers, so an adapter overrides only the hooks it uses and a caller must
 * treat a null size, view or config as not supported. Several hooks come in overloaded or
 * differently named forms, and which one an adapter overrides decides which call reaches it.
 */
package com.bribetra.sdk.mediation.banner;

import android.view.View;

import com.bribetra.sdk.error.adapter.AdapterConfigException;
import com.bribetra.sdk.error.adapter.UnsupportedBannerSizeException;
import com.bribetra.sdk.exception.integration.ConfigException;
import com.bribetra.sdk.exception.mediation.InvalidConfigException;
import com.bribetra.sdk.exceptions.mediation.UnsupportedBannerFormatException;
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
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.NetworkAdapter;
import com.bribetra.sdk.model.Dimension;

import org.json.JSONObject;

/**
 * Loads and shows a network's banner ads. The members that only some adapters have do nothing,
 * or answer false or null, unless the adapter has them.
 */
public interface BannerAdapter extends MediationAdapter {

    default void prepare() {
    }

    default void validateManifest() {
    }

    /**
     * With three setLoadListener overloads, a bare null argument is ambiguous and will not
     * compile; cast it to the wanted type.
     */
    default void setLoadListener(AdLoadListener loadListener) {
    }

    /**
     * An adapter that hears only the plain load listener gets this one as such.
     */
    default void setLoadListener(AdapterLoadListener loadListener) {
        // The cast picks the AdLoadListener overload, so an adapter that overrides only that one
        // also gets these listeners; an argument that is not also an AdLoadListener makes the cast
        // throw ClassCastException.
        setLoadListener((AdLoadListener) loadListener);
    }

    default void setLoadListener(LoadListener loadListener) {
    }

    default void setAdInfo(AdInfo info) {
    }

    default void setLoadCallback(AdapterLoadCallback callback) {
    }

    default void setDelegate(AdapterDelegate delegate) {
    }

    default void setOptions(AdapterOptions options) {
    }

    default void setAudienceTargeting(AudienceTargeting audienceTargeting) {
    }

    default void setParameters(AdapterParameters parameters) {
    }

    default void setListener(BannerListener listener) {
    }

    default void setBannerAdapterListener(BannerAdapterListener listener) {
    }

    default void setBannerListener(BannerListener listener) {
    }

    default void configure(JSONObject config) throws AdapterConfigException {
    }

    default void loadConfig(JSONObject config) throws InvalidConfigException {
    }

    default void setConfig(JSONObject config) throws ConfigException {
    }

    default void initialize(JSONObject config) throws AdapterConfigException {
    }

    default boolean supportsFeature(int feature) {
        return false;
    }

    /**
     * By default every refresh interval, in seconds, is refused.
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

    default AdapterParams getParams() {
        return null;
    }

    default AdapterConfig getConfig() {
        return null;
    }

    default void checkIntegration() {
    }

    default void load() throws UnsupportedBannerSizeException {
    }

    default void loadAd() throws UnsupportedBannerFormatException {
    }

    /**
     * The three readiness checks all default to false, so an adapter that overrides only one of
     * them still reads as not ready through the other two.
     */
    default boolean isLoaded() {
        return false;
    }

    default boolean isAdReady() {
        return false;
    }

    default boolean isReady() {
        return false;
    }

    default void show() {
    }

    /**
     * destroy is the only member declared here without a default, so each implementing class must
     * supply it.
     */
    void destroy();

    default NetworkAdapter getNetwork() {
        return null;
    }

    /**
     * Returns null by default; the checked exception lets an adapter refuse a size it cannot
     * serve.
     */
    default Dimension getSize() throws UnsupportedBannerSizeException {
        return null;
    }

    default View getView() {
        return null;
    }

    default void initialize() {
    }

    default void setEventListener(MediationEventListener eventListener) {
    }

    default void setOptions(MediationOptions options) {
    }

    default void parseConfig(JSONObject config) throws AdapterConfigException {
    }

    default boolean canShow(int width) {
        return false;
    }

    default MediationProvider getProvider() {
        return null;
    }

    default Dimension getAdSize() throws UnsupportedBannerSizeException {
        return null;
    }

    default View display() {
        return null;
    }

    /**
     * The name is fully qualified because the imported AdInfo, which setAdInfo takes, is the
     * mediation type, not this model type.
     */
    default com.bribetra.sdk.model.AdInfo getAdInfo() {
        return null;
    }

    default View getAdView() {
        return null;
    }
}
