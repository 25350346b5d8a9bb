package com.bribetra.sdk.model.type;

import android.content.Context;
import android.view.ViewGroup;

import com.bribetra.sdk.model.BannerDimensions;
import com.bribetra.sdk.util.display.DisplayUtils;

/**
 * The banner sizes that the core asks the providers for, in dp; AUTO fits the screen width.
 */
public enum BannerSize {
    BANNER_AUTO(ViewGroup.LayoutParams.MATCH_PARENT, 50),
    BANNER_320x50(320, 50),
    BANNER_300x250(300, 250),
    BANNER_728x90(728, 90);

    private final int width;
    private final int height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * @return the size in pixels for the context's display
     */
    public BannerDimensions toDimensions(Context context) {
        // A negative width is MATCH_PARENT and passes through unchanged; converted, -1 at density
        // 2 would become -2, which means WRAP_CONTENT.
        int width = this.width < 0 ? this.width : DisplayUtils.dpToPx(context, this.width);
        return new BannerDimensions(width, DisplayUtils.dpToPx(context, this.height));
    }
}
