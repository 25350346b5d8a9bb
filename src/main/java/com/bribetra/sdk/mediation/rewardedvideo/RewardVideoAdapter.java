/*
 * Declares the contract of a provider's rewarded-video adapter, standing apart from
 * MediationAdapter. It has no defaults, so an implementation must define every member. A load
 * result goes to the ProviderAdListener, and events after show go to the RewardVideoAdListener.
 */
package com.bribetra.sdk.mediation.rewardedvideo;

import android.app.Activity;

import com.bribetra.sdk.exception.config.ConfigException;
import com.bribetra.sdk.mediation.AdConfigData;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.ProviderAdListener;
import com.bribetra.sdk.mediation.ProviderSettings;

import org.json.JSONObject;

/**
 * Loads and shows a provider's rewarded videos.
 */
public interface RewardVideoAdapter {

    MediationProvider getProvider();

    boolean isLoaded();

    boolean isFormatSupported(int adFormat);

    void show();

    void setActivity(Activity activity);

    void setLoadListener(ProviderAdListener listener);

    void setShowListener(RewardVideoAdListener listener);

    /**
     * Throws the ConfigException of the config package, which is a different class from the
     * integration one that RewardedAdapter.setConfig uses.
     */
    void loadConfig(JSONObject config) throws ConfigException;

    AdConfigData getConfig();

    void requireManifestEntries();

    void load();

    void reset();

    void setSettings(ProviderSettings settings);
}
