package com.bribetra.sdk.mediation.rewarded;

import android.app.Activity;

import com.bribetra.sdk.exception.integration.ConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.MediationCallback;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.MediationUserInfo;

import org.json.JSONObject;

/**
 * Loads and shows a network's rewarded ads.
 */
public interface RewardedAdapter {

    void setActivity(Activity activity);

    default void setCallback(MediationCallback callback) {
    }

    default boolean supportsParam(int param) {
        return false;
    }

    void setConfig(JSONObject config) throws ConfigException;

    AdapterConfig getConfig();

    MediationProvider getProvider();

    default void setUserInfo(MediationUserInfo userInfo) {
    }

    default void setListener(RewardedAdapterListener listener) {
    }

    default void load() {
    }

    default boolean isLoaded() {
        return false;
    }

    void destroy();

    default void show() {
    }

    void checkIntegration();
}
