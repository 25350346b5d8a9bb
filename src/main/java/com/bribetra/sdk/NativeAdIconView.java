package com.bribetra.sdk;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view of a native ad's icon, which holds the network's own icon view when the network draws it.
 */
public class NativeAdIconView extends FrameLayout {

    /**
     * Starts with no children of its own.
     */
    public NativeAdIconView(Context context) {
        super(context);
    }
}
