package com.bribetra.sdk.util.display;

import android.content.Context;

/**
 * Converts between dp and pixels.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
