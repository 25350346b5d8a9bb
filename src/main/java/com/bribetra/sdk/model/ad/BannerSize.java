package com.bribetra.sdk.model.ad;

/**
 * The banner sizes that the core asks for; AUTO fits the screen width.
 */
public enum BannerSize {
    /**
     * The same four sizes as BannerFormat, without their dimensions.
     */
    BANNER_AUTO,
    BANNER_320x50,
    BANNER_300x250,
    BANNER_728x90
}
