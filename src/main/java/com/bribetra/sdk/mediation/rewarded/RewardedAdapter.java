/*
 * Sets out what the core can ask of a rewarded-ad adapter. Only setActivity and destroy are
 * abstract, so an implementation must define those two and may leave every other member alone.
 * Each other member is a default that does nothing, answers false or answers null. A caller
 * therefore cannot tell a feature an adapter lacks from a false answer it gave.
 */
package com.bribetra.sdk.mediation.rewarded;

import android.app.Activity;

import com.bribetra.sdk.error.adapter.AdLoadException;
import com.bribetra.sdk.error.adapter.AdapterConfigException;
import com.bribetra.sdk.core.exception.InvalidAdapterConfigException;
import com.bribetra.sdk.exception.integration.ConfigException;
import com.bribetra.sdk.exception.mediation.InvalidConfigException;
import com.bribetra.sdk.mediation.AdInfo;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterLoadCallback;
import com.bribetra.sdk.mediation.AdapterLoadListener;
import com.bribetra.sdk.mediation.AdapterOptions;
import com.bribetra.sdk.mediation.AdapterParams;
import com.bribetra.sdk.mediation.AudienceTargeting;
import com.bribetra.sdk.mediation.LoadListener;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationCallback;
import com.bribetra.sdk.mediation.MediationEventListener;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.MediationConfig;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.MediationUserInfo;
import com.bribetra.sdk.mediation.NetworkAdapter;

import org.json.JSONObject;

/**
 * Loads and shows a network's rewarded ads. The members that only some adapters have do nothing,
 * or answer false or null, unless the adapter has them.
 */
public interface RewardedAdapter extends MediationAdapter {

    default void initialize() {
    }

    /**
     * Has no default, so every implementation has to define it.
     */
    void setActivity(Activity activity);

    default void setCallback(MediationCallback callback) {
    }

    /**
     * setLoadListener has three overloads, taking LoadListener, AdLoadListener and
     * AdapterLoadListener. Because of that, a bare null argument does not compile unless it is
     * cast to one of the three types.
     */
    default void setLoadListener(LoadListener loadListener) {
    }

    default void setLoadListener(AdLoadListener loadListener) {
    }

    default void setAdListener(RewardedAdListener listener) {
    }

    default void setMediationConfig(MediationConfig mediationConfig) {
    }

    default void setAdInfo(AdInfo adInfo) {
    }

    default void setEventListener(MediationEventListener eventListener) {
    }

    default void setOptions(MediationOptions options) {
    }

    /**
     * The default answers false for every param, error code and width. An adapter that does not
     * override these never claims a feature, never asks for a retry and never fits a width.
     */
    default boolean supportsParam(int param) {
        return false;
    }

    default boolean shouldRetry(int errorCode) {
        return false;
    }

    default boolean canShow(int width) {
        return false;
    }

    /**
     * setConfig, parseConfig, loadAdapterConfig, loadConfig and configure each declare a different
     * checked exception. Their defaults ignore the JSON and never throw.
     */
    default void setConfig(JSONObject config) throws ConfigException {
    }

    default void parseConfig(JSONObject config) throws AdapterConfigException {
    }

    default void loadAdapterConfig(JSONObject config) throws InvalidAdapterConfigException {
    }

    default boolean isFormatSupported(int format) {
        return false;
    }

    default void loadConfig(JSONObject config) throws InvalidConfigException {
    }

    /**
     * The defaults here and in the three getters below return null, so a caller has to handle
     * null.
     */
    default AdapterConfig getConfig() {
        return null;
    }

    default AdapterConfig getAdapterConfig() {
        return null;
    }

    default MediationProvider getProvider() {
        return null;
    }

    default NetworkAdapter getNetwork() {
        return null;
    }

    default void setUserInfo(MediationUserInfo userInfo) {
    }

    /**
     * RewardedListener extends RewardedAdapterListener. A RewardedListener argument therefore
     * picks this more specific overload's sibling below, and a plain RewardedAdapterListener picks
     * this one.
     */
    default void setListener(RewardedAdapterListener listener) {
    }

    default void setListener(RewardedListener listener) {
    }

    /**
     * RewardedMediationAdapter overrides this so that it casts the listener and passes it on to
     * the AdLoadListener overload.
     */
    default void setLoadListener(AdapterLoadListener listener) {
    }

    default void setOptions(AdapterOptions options) {
    }

    default boolean supportsFeature(int feature) {
        return false;
    }

    default void load() {
    }

    default void loadAd() throws AdLoadException {
    }

    /**
     * isLoaded, isReady and isAdReady all default to false, so an adapter reads as never ready
     * until it overrides the check the core uses.
     */
    default boolean isLoaded() {
        return false;
    }

    default boolean isReady() {
        return false;
    }

    void destroy();

    default void show() {
    }

    default void checkIntegration() {
    }

    default void validateManifest() {
    }

    default void prepare() {
    }

    default void configure(JSONObject config) throws AdapterConfigException {
    }

    default AdapterParams getParams() {
        return null;
    }

    default void setRewardedListener(RewardedAdapterListener listener) {
    }

    default void setLoadCallback(AdapterLoadCallback callback) {
    }

    default void setAudienceTargeting(AudienceTargeting audienceTargeting) {
    }

    default boolean isAdReady() {
        return false;
    }
}
