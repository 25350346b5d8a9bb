package com.bribetra.sdk.model;

/**
 * A size in pixels.
 */
public final class PixelSize extends Dimension {

    /**
     * Values are kept as given, with no range check.
     */
    public PixelSize(int width, int height) {
        super(width, height);
    }
}
