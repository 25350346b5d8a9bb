package com.bribetra.sdk.model;

/**
 * The size of a banner in pixels.
 */
public class BannerDimensions extends Dimension {

    /**
     * Values are kept as given, zero and negatives included.
     */
    public BannerDimensions(int width, int height) {
        super(width, height);
    }
}
