// Stand-in for the Appnext SDK: how a banner plays; kept as given.
package com.appnext.banners;

public final class BannerAdRequest {
    private boolean mute;
    private boolean autoPlay;
    private String creativeType;
    private String videoLength;

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCreativeType(String creativeType) {
        this.creativeType = creativeType;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }
}
