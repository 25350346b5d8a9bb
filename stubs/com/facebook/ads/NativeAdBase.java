// Stand-in for the Facebook Audience Network SDK: a native ad, loaded by the plain fill rule (a
// placement id that is not empty fills, an empty one gets no fill) and answered on the main
// looper; its texts are made from the placement id, and it keeps the views registered for it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public abstract class NativeAdBase {
    public static final int NO_FILL = 1001;

    private final String placementId;
    private final String name;
    public View adView;
    public MediaView mediaView;
    public MediaView iconView;
    public List<View> clickableViews;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
        this.name = placementId + " #0";
    }

    public void loadAd(final LoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(NO_FILL);
                } else {
                    listener.onLoaded();
                }
            }
        });
    }

    public String getAdHeadline() {
        return "Headline " + this.name;
    }

    public String getAdBodyText() {
        return "Body " + this.name;
    }

    public String getAdCallToAction() {
        return "Install " + this.name;
    }

    /**
     * This only keeps the views; the SDK's registration also handles their clicks and impressions.
     */
    void register(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        this.adView = adView;
        this.mediaView = mediaView;
        this.iconView = iconView;
        this.clickableViews = clickableViews;
    }

    public void unregisterView() {
        register(null, null, null, null);
    }

    public void destroy() {
        unregisterView();
    }

    public interface LoadListener {
        void onLoaded();

        void onError(int errorCode);
    }
}
