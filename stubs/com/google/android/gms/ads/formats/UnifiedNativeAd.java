// Stand-in for the Google Mobile Ads SDK: a unified native ad whose texts and image URLs are made
// from the ad unit id and the ad's index.
package com.google.android.gms.ads.formats;

import android.net.Uri;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd extends NativeAd {
    private final String name;
    private final NativeAd.Image icon;
    private final List<NativeAd.Image> images;
    /**
     * This controller never reports video here, unlike the SDK, where video ads have content.
     */
    private final VideoController videoController = new VideoController();

    public UnifiedNativeAd(String adUnitId, int index) {
        this.name = adUnitId + " #" + index;
        String url = "https://ads.example/" + Uri.encode(adUnitId) + "/" + index;
        this.icon = new NativeAd.Image(url + "/icon.png", 64, 64);
        this.images = Collections.singletonList(new NativeAd.Image(url + "/cover.png", 1200, 628));
    }

    public VideoController getVideoController() {
        return this.videoController;
    }

    public List<NativeAd.Image> getImages() {
        return this.images;
    }

    public NativeAd.Image getIcon() {
        return this.icon;
    }

    public String getHeadline() {
        return "Headline " + this.name;
    }

    public String getBody() {
        return "Body " + this.name;
    }

    public String getCallToAction() {
        return "Install " + this.name;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
