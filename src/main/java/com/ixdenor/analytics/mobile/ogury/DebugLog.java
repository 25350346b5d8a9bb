package com.ixdenor.analytics.mobile.ogury;

import android.util.Log;

/**
 * Logs the bridge's messages at an android.util.Log level, with the object they come from.
 */
final class DebugLog {

    private DebugLog() {
    }

    static void log(int level, String tag, Object source, String message) {
        // The level is an android.util.Log int such as Log.DEBUG. The source's toString prefixes
        // the message.
        Log.println(level, tag, source + ": " + message);
    }

    static void logError(String tag, Object source, String message, Exception error) {
        Log.e(tag, source + ": " + message, error);
    }

    static void debug(String tag, Object source, String message) {
        log(Log.DEBUG, tag, source, message);
    }
}
