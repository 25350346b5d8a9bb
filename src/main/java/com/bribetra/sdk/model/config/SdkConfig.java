package com.bribetra.sdk.model.config;

/**
 * The SDK's settings: how and with which timeouts (ms) ad videos are downloaded.
 */
public class SdkConfig implements com.bribetra.sdk.model.SdkConfig {

    public String videoDownloadOption;
    /**
     * Boxed, so null means unset, as opposed to a 0 ms timeout.
     */
    public Integer videoConnectTimeout;
    public Integer videoReadTimeout;
}
