// Stand-in for the Avocarrot SDK: loads a rewarded video.
package com.avocarrot.sdk.video;

import android.app.Activity;

import com.avocarrot.sdk.video.listeners.VideoAdCallback;

public final class VideoAdPool {
    private VideoAdPool() {
    }

    public static VideoAd load(Activity activity, String adUnitId, boolean flag, VideoAdCallback callback) {
        return new VideoAd(adUnitId, callback);
    }
}
