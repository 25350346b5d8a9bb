package com.bribetra.sdk.model.resource;

/**
 * An image of an ad to download, with its size in pixels when known.
 */
public class ImageResource extends MediaResource {

    public int imagePreloadPercent;
    /**
     * Width and height stay null until set, which means the size is not known.
     */
    public Integer width;
    public Integer height;

    public ImageResource(String url) {
        super(url);
    }
}
