package com.bribetra.sdk.model.rendering;

/**
 * How the app wants a native ad's media laid out: the sizing and alignment that the media
 * container keeps, and the minimum width in dp of a video.
 */
public final class MediaRenderingOptions {

    public int mediaSizing;
    public int mediaAlignment;
    /**
     * Every field starts at 0 until the app sets it.
     */
    public int mediaMinWidth;
}
