// Stand-in for the Facebook Audience Network SDK: a native ad with a cover and an icon.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        register(adView, mediaView, iconView, clickableViews);
    }
}
