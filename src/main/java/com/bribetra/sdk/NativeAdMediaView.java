package com.bribetra.sdk;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view of a native ad's cover, which holds the network's own media view.
 */
public class NativeAdMediaView extends FrameLayout {

    /**
     * Starts with no children of its own.
     */
    public NativeAdMediaView(Context context) {
        super(context);
    }
}
