// Stand-in for the Google Mobile Ads SDK: the video part of a native ad (the stand-in's ads have none).
package com.google.android.gms.ads;

public final class VideoController {
    /**
     * Always false here; the SDK reports whether the ad has video.
     */
    public boolean hasVideoContent() {
        return false;
    }

    public float getAspectRatio() {
        return 0f;
    }
}
