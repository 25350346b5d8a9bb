package com.bribetra.sdk;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows a native ad's AdChoices icon.
 */
public class AdChoicesView extends ImageView {

    /**
     * Creates the view with no image of its own; nothing here sets one.
     */
    public AdChoicesView(Context context) {
        super(context);
    }
}
