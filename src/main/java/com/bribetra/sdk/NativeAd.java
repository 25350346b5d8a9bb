package com.bribetra.sdk;

/**
 * A native ad as the app sees it: its texts and images, which the app renders itself.
 */
public abstract class NativeAd {

    /**
     * An image of a native ad: its kind, where it is and its size in pixels.
     */
    public static class Image {

        public enum Type {
            ICON,
            COVER
        }

        public final Type type;
        /**
         * Only type is fixed at construction; the rest is set later through these public fields.
         */
        public String url;
        public int width;
        public int height;

        public Image(Type type) {
            this.type = type;
        }

        public Type getType() {
            return this.type;
        }

        public String getUrl() {
            return this.url;
        }

        /**
         * Boxes the int field, so the result is 0 until set, never null.
         */
        public Integer getWidth() {
            return this.width;
        }

        public Integer getHeight() {
            return this.height;
        }
    }
}
