// Stand-in for the Appnext SDK: an error with its message.
package com.appnext.core;

public final class AppnextError {
    private final String errorMessage;

    public AppnextError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
