// Stand-in for the Appnext SDK: a rewarded video that loads by the plain fill rule and, when shown,
// reports the video ended (its reward), then closed.
package com.appnext.ads.fullscreen;

import android.app.Activity;

import com.appnext.core.FullscreenAd;
import com.appnext.core.callbacks.OnVideoEnded;

public final class RewardedVideo extends FullscreenAd {
    private OnVideoEnded onVideoEnded;

    public RewardedVideo(Activity activity, String placementId) {
        super(placementId);
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        this.onVideoEnded = callback;
    }

    @Override
    protected void played() {
        if (this.onVideoEnded != null) {
            this.onVideoEnded.videoEnded();
        }
    }
}
