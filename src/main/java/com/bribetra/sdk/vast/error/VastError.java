/*
 * Pairs each VAST error the SDK raises with its numeric code, which VastException puts into its
 * default message.
 */
package com.bribetra.sdk.vast.error;

/**
 * The VAST error codes.
 */
public enum VastError {
    XML_PARSING_ERROR(100),
    TRAFFICKING_ERROR(200),
    EXPECTING_DIFFERENT_LINEARITY(201),
    GENERAL_WRAPPER_ERROR(300),
    WRAPPER_LIMIT_REACHED(302),
    UNSUPPORTED_MEDIA_FILES(403),
    UNDEFINED_ERROR(900);

    public final int code;

    VastError(int code) {
        this.code = code;
    }
}
