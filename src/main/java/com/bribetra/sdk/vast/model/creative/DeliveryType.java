package com.bribetra.sdk.vast.model.creative;

/**
 * How a media file is delivered.
 */
public enum DeliveryType {
    /**
     * Streaming files play from their URL, while progressive ones are fetched whole first, as the
     * cache tasks do.
     */
    STREAMING,
    PROGRESSIVE
}
