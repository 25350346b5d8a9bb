package com.bribetra.sdk.util;

import android.content.Context;

/**
 * Holds the application context, which the SDK sets when it starts.
 */
public final class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static void set(Context context) {
        // Only the application context is kept, so an activity passed here is not held.
        AppContext.context = context.getApplicationContext();
    }

    public static Context get() {
        // Null until set is called.
        return context;
    }
}
