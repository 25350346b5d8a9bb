package com.bribetra.sdk.util;

import android.util.Log;

/**
 * Writes the SDK's messages to the Android log.
 */
public final class AdLog {

    private static final String TAG = "BribetraSdk";

    private AdLog() {
    }

    public static void error(String message, Throwable error) {
        // Same tag as ErrorReportingHelper and EventReporter, unlike Logger's.
        Log.e(TAG, message, error);
    }
}
