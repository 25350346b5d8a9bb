package com.bribetra.sdk.mediation.rewarded;

import android.app.Activity;

import com.bribetra.sdk.exception.integration.ConfigException;
import com.bribetra.sdk.mediation.AdInfo;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.LoadListener;
import com.bribetra.sdk.mediation.MediationCallback;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.MediationUserInfo;
import com.bribetra.sdk.mediation.NetworkAdapter;

import org.json.JSONObject;

/**
 * Loads and shows a network's rewarded ads.
 */
public interface RewardedAdapter {

    void setActivity(Activity activity);

    default void setCallback(MediationCallback callback) {
    }

    default void setLoadListener(LoadListener loadListener) {
    }

    default void setAdInfo(AdInfo adInfo) {
    }

    default boolean supportsParam(int param) {
        return false;
    }

    default boolean shouldRetry(int errorCode) {
        return false;
    }

    default void setConfig(JSONObject config) throws ConfigException {
    }

    default AdapterConfig getConfig() {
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

    default void setListener(RewardedAdapterListener listener) {
    }

    default void load() {
    }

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
}
