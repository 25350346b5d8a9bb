// Stand-in for the Avocarrot SDK: hears a rewarded video's events.
package com.avocarrot.sdk.video.listeners;

import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.video.VideoAd;

public interface VideoAdCallback {
    void onAdLoaded(VideoAd ad);

    void onAdFailed(VideoAd ad, ResponseStatus status);

    void onAdOpened(VideoAd ad);

    void onAdCompleted(VideoAd ad);

    void onAdClosed(VideoAd ad);

    void onAdClicked(VideoAd ad);
}
