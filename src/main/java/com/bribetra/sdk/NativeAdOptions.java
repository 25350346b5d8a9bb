package com.bribetra.sdk;

/**
 * How the app renders its native ads.
 */
public final class NativeAdOptions {

    private final boolean mediaViewForCover;

    /**
     * @param mediaViewForCover true when the app shows the cover in a NativeAdMediaView
     */
    public NativeAdOptions(boolean mediaViewForCover) {
        this.mediaViewForCover = mediaViewForCover;
    }

    public boolean usesMediaViewForCover() {
        return this.mediaViewForCover;
    }
}
