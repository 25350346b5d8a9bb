// Stand-in for the Mobvista SDK: hears a media view.
package com.mobvista.msdk.out;

public interface OnMVMediaViewListener {
    void onFinishRedirection(Campaign campaign, String url);

    void onVideoAdClicked(Campaign campaign);

    void onStartRedirection(Campaign campaign, String url);

    void onEnterFullscreen();

    void onExitFullscreen();

    void onRedirectionFailed(Campaign campaign, String url);
}
