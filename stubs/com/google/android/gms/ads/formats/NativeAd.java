// Stand-in for the Google Mobile Ads SDK: the image of a native ad.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;

public abstract class NativeAd {
    public static final class Image {
        private final Uri uri;
        private final GradientDrawable drawable = new GradientDrawable();

        Image(String url, int width, int height) {
            this.uri = Uri.parse(url);
            this.drawable.setSize(width, height);
        }

        /**
         * A blank shape of the given size, not the image the SDK downloads.
         */
        public Drawable getDrawable() {
            return this.drawable;
        }

        public Uri getUri() {
            return this.uri;
        }
    }
}
