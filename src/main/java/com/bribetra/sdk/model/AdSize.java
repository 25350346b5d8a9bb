package com.bribetra.sdk.model;

/**
 * The size of an ad in pixels.
 */
public final class AdSize extends Dimension {

    /**
     * Width and height are kept as given; nothing checks the range.
     */
    public AdSize(int width, int height) {
        super(width, height);
    }
}
