// Stand-in for the Appnext SDK: a native ad whose texts, rating and URLs are made from the placement
// id and the ad's index; it keeps what the app reports about it (clicks, impression, video events).
package com.appnext.appnextsdk.API;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class AppnextAd {
    private final String name;
    private final String url;
    private final int index;
    public final List<String> reports = new ArrayList<>();

    AppnextAd(String placementId, int index) {
        this.name = placementId + " #" + index;
        this.url = "https://ads.example/" + Uri.encode(placementId) + "/" + index;
        this.index = index;
    }

    public String getAdTitle() {
        return "Title " + this.name;
    }

    public String getAdDescription() {
        return "Description " + this.name;
    }

    public String getStoreRating() {
        return String.valueOf(this.index % 5 + 1);
    }

    public String getImageURL() {
        return this.url + "/icon.png";
    }

    public String getWideImageURL() {
        return this.url + "/wide.png";
    }

    public String getVideoUrl() {
        return this.url + "/video.mp4";
    }

    public String getVideoUrl30Sec() {
        return this.url + "/video30.mp4";
    }
}
