package com.bribetra.sdk.view;

import android.content.Context;
import android.view.View;

/**
 * An empty, transparent child that marks a native ad's view group as watched for its impression.
 */
public class VisibilityOverlayView extends View {

    public VisibilityOverlayView(Context context) {
        super(context);
    }
}
