package com.bribetra.sdk;

/**
 * How the app renders its native ads.
 */
public final class NativeAdOptions {

    /**
     * Both flags are fixed at construction, so one options object holds for every ad it is given
     * to.
     */
    private final boolean mediaViewForCover;
    private final boolean iconViewForIcon;

    /**
     * @param mediaViewForCover true when the app shows the cover in a NativeAdMediaView
     */
    public NativeAdOptions(boolean mediaViewForCover) {
        // The one-argument form keeps the icon out of a NativeAdIconView.
        this(mediaViewForCover, false);
    }

    /**
     * @param iconViewForIcon true when the app shows the icon in a NativeAdIconView
     */
    public NativeAdOptions(boolean mediaViewForCover, boolean iconViewForIcon) {
        this.mediaViewForCover = mediaViewForCover;
        this.iconViewForIcon = iconViewForIcon;
    }

    public boolean usesMediaViewForCover() {
        return this.mediaViewForCover;
    }

    public boolean usesIconViewForIcon() {
        return this.iconViewForIcon;
    }
}
