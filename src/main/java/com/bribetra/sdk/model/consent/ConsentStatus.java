package com.bribetra.sdk.model.consent;

/**
 * Whether the user gave consent to a vendor.
 */
public enum ConsentStatus {
    ACCEPTED,
    DECLINED,
    /**
     * UNKNOWN when the user has neither accepted nor declined.
     */
    UNKNOWN
}
