// Stand-in for the Avocarrot SDK: a rewarded video that loads by the plain fill rule and, when
// shown, reports opened, completed, then closed.
package com.avocarrot.sdk.video;

import com.avocarrot.sdk.mediation.FakeAd;
import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.video.listeners.VideoAdCallback;

public final class VideoAd extends FakeAd {
    private final VideoAdCallback callback;

    VideoAd(String adUnitId, VideoAdCallback callback) {
        this.callback = callback;
        load(adUnitId);
    }

    public void showAd() {
        show(new Runnable() {
            @Override
            public void run() {
                VideoAd.this.callback.onAdOpened(VideoAd.this);
                VideoAd.this.callback.onAdCompleted(VideoAd.this);
                VideoAd.this.callback.onAdClosed(VideoAd.this);
            }
        });
    }

    @Override
    protected void onLoaded() {
        this.callback.onAdLoaded(this);
    }

    @Override
    protected void onFailed(ResponseStatus status) {
        this.callback.onAdFailed(this, status);
    }
}
