// Stand-in for the StartApp SDK: an ad with the message of its last failure and the reason why it
// was not shown.
package com.startapp.android.publish.adsCommon;

public class Ad {

    public enum NotDisplayedReason {
        NETWORK_PROBLEM,
        AD_NOT_READY,
        AD_RULES,
        AD_EXPIRED,
        VIDEO_BACK,
        VIDEO_ERROR,
        INTERNAL_ERROR
    }

    protected String errorMessage;
    protected NotDisplayedReason notDisplayedReason;

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public NotDisplayedReason getNotDisplayedReason() {
        return this.notDisplayedReason;
    }
}
