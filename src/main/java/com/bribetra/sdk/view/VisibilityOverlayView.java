package com.bribetra.sdk.view;

import android.content.Context;
import android.view.View;

/**
 * An empty child that marks a native ad's view group as watched for its impression. It is gone, so
 * it takes no space in the group.
 */
public class VisibilityOverlayView extends View {

    public VisibilityOverlayView(Context context) {
        super(context);
        // GONE keeps the view out of layout and drawing while it stays a child of the group.
        setVisibility(GONE);
    }
}
