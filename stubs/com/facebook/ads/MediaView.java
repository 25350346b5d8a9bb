// Stand-in for the Facebook Audience Network SDK: the view that shows a native ad's cover or icon.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    /**
     * Shows nothing here, unlike the SDK's view.
     */
    public MediaView(Context context) {
        super(context);
    }
}
