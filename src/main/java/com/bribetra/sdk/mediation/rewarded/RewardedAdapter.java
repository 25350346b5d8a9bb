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

    void setCallback(MediationCallback callback);

    boolean supportsParam(int param);

    void setConfig(JSONObject config) throws ConfigException;

    AdapterConfig getConfig();

    MediationProvider getProvider();

    void setUserInfo(MediationUserInfo userInfo);

    void setListener(RewardedAdapterListener listener);

    void load();

    boolean isLoaded();

    void destroy();

    void show();

    void checkIntegration();
}
