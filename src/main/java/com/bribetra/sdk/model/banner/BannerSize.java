/*
 * Turns each banner size in dp into pixels, using the display density. BANNER_AUTO takes the
 * screen's full width instead.
 */
package com.bribetra.sdk.model.banner;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bribetra.sdk.model.Dimension;

/**
 * The banner sizes that the core asks for, in dp; AUTO fits the screen width.
 */
public enum BannerSize {
    /**
     * A negative width marks the size that fills the screen width.
     */
    BANNER_AUTO(-1, 50),
    BANNER_320x50(320, 50),
    BANNER_300x250(300, 250),
    BANNER_728x90(728, 90);

    private final int width;
    private final int height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidthPixels(DisplayMetrics metrics) {
        // The float product is rounded to the nearest int. At density 1.5, 728 dp gives 1092 px
        // and 320 dp gives 480 px.
        return this.width < 0 ? metrics.widthPixels : Math.round(this.width * metrics.density);
    }

    public int getHeightPixels(DisplayMetrics metrics) {
        return Math.round(this.height * metrics.density);
    }

    /**
     * Reads the display metrics of the context, so the result follows the density and width of the
     * current configuration.
     */
    public Dimension toAdSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Dimension(getWidthPixels(metrics), getHeightPixels(metrics));
    }
}
