/*
 * Maps each banner format to a dp size and turns it into pixels for the given context. toAdSize
 * goes through toPixelSize, so the two always agree.
 */
package com.bribetra.sdk.model.ad;

import android.content.Context;

import com.bribetra.sdk.model.AdSize;
import com.bribetra.sdk.model.PixelSize;
import com.bribetra.sdk.util.display.DisplayUtils;

/**
 * The banner formats that the core asks for, with their size in dp; AUTO fits the screen width.
 */
public enum BannerFormat {
    /**
     * A width of 0 means that the banner takes the screen's full width in pixels, with no dp
     * conversion.
     */
    BANNER_AUTO(0, 50),
    BANNER_320x50(320, 50),
    BANNER_300x250(300, 250),
    BANNER_728x90(728, 90);

    private final int widthDp;
    private final int heightDp;

    BannerFormat(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public PixelSize toPixelSize(Context context) {
        // For example, on a screen 1080 px wide, BANNER_AUTO gets width 1080 and height
        // dpToPx(context, 50). BANNER_320x50 gets dpToPx(context, 320) for its width.
        int width = this.widthDp == 0
                ? context.getResources().getDisplayMetrics().widthPixels : DisplayUtils.dpToPx(context, this.widthDp);
        return new PixelSize(width, DisplayUtils.dpToPx(context, this.heightDp));
    }

    /**
     * Copies the pixel size into an AdSize, which has the same values but a different type.
     */
    public AdSize toAdSize(Context context) {
        PixelSize size = toPixelSize(context);
        return new AdSize(size.width, size.height);
    }
}
