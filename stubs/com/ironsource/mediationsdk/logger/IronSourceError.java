// Stand-in for the IronSource SDK: an error with its code and message.
package com.ironsource.mediationsdk.logger;

public final class IronSourceError {
    public static final int ERROR_CODE_NO_FILL = 1;

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
