// Stand-in for the Facebook Audience Network SDK: the button of an ad's call to action.
package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.widget.Button;

import com.facebook.ads.internal.adapters.b.h;

public class c extends Button {
    public c(Context context, boolean useNativeClick, boolean disableHardwareAccel, h style) {
        super(context);
    }
}
