package com.bribetra.sdk.model;

/**
 * A size in pixels.
 */
public final class Size extends Dimension {

    /**
     * Width and height are stored unchecked and never change.
     */
    public Size(int width, int height) {
        super(width, height);
    }
}
