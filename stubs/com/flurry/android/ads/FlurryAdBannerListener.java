// Stand-in for the Flurry SDK: hears a banner's events.
package com.flurry.android.ads;

public interface FlurryAdBannerListener {
    void onAppExit(FlurryAdBanner ad);

    void onClicked(FlurryAdBanner ad);

    void onCloseFullscreen(FlurryAdBanner ad);

    void onError(FlurryAdBanner ad, FlurryAdErrorType type, int errorCode);

    void onFetched(FlurryAdBanner ad);

    void onRendered(FlurryAdBanner ad);

    void onShowFullscreen(FlurryAdBanner ad);

    void onVideoCompleted(FlurryAdBanner ad);
}
