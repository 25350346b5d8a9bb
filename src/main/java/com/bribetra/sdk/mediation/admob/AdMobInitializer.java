package com.bribetra.sdk.mediation.admob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Initializes the AdMob SDK with the app id; the child-directed flag and the content rating go
 * with each request (AdMobRequestFactory).
 */
final class AdMobInitializer {
    private final Context context;
    private String appId;
    private Boolean childDirected;
    String contentRating;

    AdMobInitializer(Context context) {
        this.context = context;
    }

    /**
     * Returns this so that the setters can be chained.
     */
    AdMobInitializer setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    AdMobInitializer setChildDirected(Boolean childDirected) {
        this.childDirected = childDirected;
        return this;
    }

    void initialize() {
        // appId is null unless setAppId ran first.
        MobileAds.initialize(this.context, this.appId);
    }
}
