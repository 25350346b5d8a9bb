package com.bribetra.sdk.util;

import android.util.Log;

/**
 * Writes the SDK's messages to the Android log. A message is a format for its arguments; a
 * Throwable given as the last argument is logged with it.
 */
public final class Logger {

    private static final String TAG = "BriBeTra";

    private Logger() {
    }

    public static void debug(String format, Object... args) {
        // String.format ignores surplus arguments, so a trailing Throwable needs no placeholder; a
        // mismatched format throws.
        Log.d(TAG, String.format(format, args), cause(args));
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, String.format(format, args), cause(args));
    }

    private static Throwable cause(Object... args) {
        // Only the last argument counts; a Throwable anywhere else is formatted as text.
        return args.length > 0 && args[args.length - 1] instanceof Throwable ? (Throwable) args[args.length - 1] : null;
    }
}
