package io.presage.core;

import android.util.Log;

/**
 * Logs the errors that the package does not hand on.
 */
final class ErrorLogger {

    private ErrorLogger() {
    }

    static void log(Throwable error, int code) {
        // Logged at warning level, with the code in the message and the error as the stack trace.
        Log.w("Presage", "error " + code, error);
    }
}
