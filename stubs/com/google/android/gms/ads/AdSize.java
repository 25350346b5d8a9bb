// Stand-in for the Google Mobile Ads SDK: banner sizes in dp, converted with the screen density.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    /** Full screen width, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidthInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return this.width < 0 ? metrics.widthPixels : Math.round(this.width * metrics.density);
    }

    /**
     * Fixed 50 dp for smart banners; the SDK varies it by screen.
     */
    public int getHeightInPixels(Context context) {
        return Math.round(this.height * context.getResources().getDisplayMetrics().density);
    }
}
