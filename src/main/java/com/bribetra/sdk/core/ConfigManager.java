package com.bribetra.sdk.core;

import com.bribetra.sdk.model.config.SdkConfig;

/**
 * Holds the SDK's settings.
 */
public final class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private final SdkConfig config = new SdkConfig();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * The settings held. The config server is not part of this code, so there is only the one
     * config, whether a cached or a default one is allowed.
     */
    public SdkConfig getConfig(boolean allowCached, boolean allowDefault) {
        // Every caller gets this same object, so a change made by one is seen by all.
        return this.config;
    }
}
