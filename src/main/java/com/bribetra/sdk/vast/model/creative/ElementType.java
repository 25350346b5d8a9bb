package com.bribetra.sdk.vast.model.creative;

/**
 * The kind of a creative.
 */
public enum ElementType {
    /**
     * This is the only value, so any creative whose type is not null reports it.
     */
    LINEAR
}
