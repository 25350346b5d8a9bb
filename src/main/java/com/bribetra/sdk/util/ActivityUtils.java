package com.bribetra.sdk.util;

import android.app.Activity;

/**
 * Tells whether an activity can still show something.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** True when there is no activity, or it is finishing or destroyed. */
    public static boolean isUnusable(Activity activity) {
        // The null check comes first, so a null activity counts as unusable without being touched.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
