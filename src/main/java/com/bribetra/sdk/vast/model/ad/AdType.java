package com.bribetra.sdk.vast.model.ad;

/**
 * Whether a VAST ad holds its creatives or points to another VAST document.
 */
public enum AdType {
    /**
     * INLINE ads carry their creatives in this document.
     */
    INLINE,
    WRAPPER
}
