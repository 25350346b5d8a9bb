package com.bribetra.sdk.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Reads the size of the screen.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * @return the width and height of the screen in pixels
     */
    public static Point getScreenSize(Context context) {
        // The size follows the current orientation, so width and height swap on rotation.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
