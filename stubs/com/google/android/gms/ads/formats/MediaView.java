// Stand-in for the Google Mobile Ads SDK: the view that shows a native ad's main image or video.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Shows nothing here, unlike the SDK, which renders the media.
 */
public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
