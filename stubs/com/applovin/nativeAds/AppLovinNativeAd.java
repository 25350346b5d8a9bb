// Stand-in for the AppLovin SDK: a native ad whose texts and URLs are made from the SDK key and
// the ad's index.
package com.applovin.nativeAds;

import android.net.Uri;

public final class AppLovinNativeAd {
    private final String name;
    private final String url;

    AppLovinNativeAd(String sdkKey, int index) {
        this.name = sdkKey + " #" + index;
        this.url = "https://ads.example/" + Uri.encode(sdkKey) + "/" + index;
    }

    public String getTitle() {
        return "Title " + this.name;
    }

    public String getDescriptionText() {
        return "Description " + this.name;
    }

    public String getCtaText() {
        return "Install " + this.name;
    }

    /**
     * Fixed in this stub. AppLovin gives the ad's own rating.
     */
    public float getStarRating() {
        return 4.5f;
    }

    public String getIconUrl() {
        return this.url + "/icon.png";
    }

    public String getImageUrl() {
        return this.url + "/cover.png";
    }

    public String getClickUrl() {
        return this.url + "/click";
    }

    public String getImpressionTrackingUrl() {
        return this.url + "/impression";
    }
}
