package com.bribetra.sdk.mediation;

import android.content.Context;

import com.bribetra.sdk.error.adapter.NetworkConfigException;
import com.bribetra.sdk.mediation.consent.ConsentManager;
import com.bribetra.sdk.model.UserInfo;

import org.json.JSONObject;

/**
 * An ad network that the core initializes from JSON, starts and hands the user's data and
 * consent to.
 */
public interface NetworkAdapter {

    default void initialize(Context context, JSONObject config) throws NetworkConfigException {
    }

    default void onStart(Context context) {
    }

    default void setUserInfo(UserInfo userInfo) {
    }

    default boolean isInitialized() {
        return false;
    }

    default NetworkInitializer getInitializer() {
        return null;
    }

    default boolean supportsBidding() {
        return false;
    }

    default ConsentManager getConsentManager() {
        return null;
    }
}
