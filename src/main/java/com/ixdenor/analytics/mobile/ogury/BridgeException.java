package com.ixdenor.analytics.mobile.ogury;

import android.util.Log;

/**
 * The bridge cannot reach its WebView or the page's scripts.
 */
class BridgeException extends Exception {

    BridgeException(String message) {
        super(message);
    }

    /**
     * Logs an error that the bridge does not hand on.
     */
    static void report(Exception error) {
        // Logged with its stack trace under a fixed tag; the error goes no further.
        Log.e("WebViewBridge", "bridge error", error);
    }
}
