// Stand-in for the Appnext SDK: how an interstitial plays; kept as given.
package com.appnext.ads.interstitial;

public final class InterstitialConfig {
    private boolean mute;
    private boolean autoPlay;
    private String creativeType;

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCreativeType(String creativeType) {
        this.creativeType = creativeType;
    }
}
