package com.bribetra.sdk.util.display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between dp and pixels, reads the display density and measures the screen in dp.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        // Rounded to the nearest pixel: 50 dp at density 1.5 gives 75 px, and 1 dp at 2.625 gives
        // 3 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * @return the screen's height in dp
     */
    public static float getHeightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels over density: 1920 px at density 3 is 640 dp.
        return metrics.heightPixels / metrics.density;
    }

    /**
     * @return the screen's width in dp
     */
    public static float getWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Follows the current orientation, like the pixel size it comes from.
        return metrics.widthPixels / metrics.density;
    }
}
