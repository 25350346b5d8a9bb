// Stand-in for the AppLovin SDK: the SDK of one SDK key, with its services; its ads fill by the
// plain rule: a key that is not empty fills, an empty one gets no fill.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

import com.applovin.nativeAds.AppLovinNativeAdService;

public final class AppLovinSdk {
    private final String sdkKey;
    private final AppLovinNativeAdService nativeAdService = new AppLovinNativeAdService(this);
    private final AppLovinPostbackService postbackService = new AppLovinPostbackService();
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    public AppLovinSdk(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public String getSdkKey() {
        return this.sdkKey;
    }

    public boolean fills() {
        return this.sdkKey != null && !this.sdkKey.isEmpty();
    }

    public AppLovinNativeAdService getNativeAdService() {
        return this.nativeAdService;
    }

    public AppLovinPostbackService getPostbackService() {
        return this.postbackService;
    }

    public AppLovinSdkSettings getSettings() {
        return this.settings;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
