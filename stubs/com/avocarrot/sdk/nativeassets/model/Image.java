// Stand-in for the Avocarrot SDK: an image of a native ad, where it is and its size in pixels.
package com.avocarrot.sdk.nativeassets.model;

public final class Image {
    private final String url;
    private final int width;
    private final int height;

    public Image(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return this.url;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
