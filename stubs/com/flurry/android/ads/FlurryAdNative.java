// Stand-in for the Flurry SDK: a native ad that fetches by the plain fill rule; its texts and
// URLs are made from the ad space, and a click on its tracking view is reported.
package com.flurry.android.ads;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the Flurry SDK, which loads a native ad's assets from its server and reports impressions,
 * this stub builds its assets without any request and never calls onImpressionLogged. Its listener
 * hears only onFetched, onError and onClicked.
 */
public final class FlurryAdNative {
    private final String adSpace;
    private final Map<String, FlurryAdNativeAsset> assets = new HashMap<>();
    private FlurryAdNativeListener listener;
    private View trackingView;

    public FlurryAdNative(Context context, String adSpace) {
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        FakeAd.fetch(this.adSpace, new Runnable() {
            @Override
            public void run() {
                String url = "https://ads.example/" + Uri.encode(FlurryAdNative.this.adSpace);
                put("headline", "Headline " + FlurryAdNative.this.adSpace);
                put("summary", "Summary " + FlurryAdNative.this.adSpace);
                put("callToAction", "Install " + FlurryAdNative.this.adSpace);
                put("appRating", "4.5/5");
                put("secBrandingLogo", url + "/icon.png");
                put("secOrigImg", url + "/cover.png");
                put("videoUrl", url + "/video.mp4");
                if (FlurryAdNative.this.listener != null) {
                    FlurryAdNative.this.listener.onFetched(FlurryAdNative.this);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (FlurryAdNative.this.listener != null) {
                    FlurryAdNative.this.listener.onError(FlurryAdNative.this, FlurryAdErrorType.FETCH, FakeAd.ERROR_NO_FILL);
                }
            }
        });
    }

    private void put(String name, String value) {
        this.assets.put(name, new FlurryAdNativeAsset(value));
    }

    /**
     * @return the asset of that name, or null before the fetch
     */
    public FlurryAdNativeAsset getAsset(String name) {
        return this.assets.get(name);
    }

    public void setTrackingView(View view) {
        this.trackingView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FlurryAdNative.this.listener != null) {
                    FlurryAdNative.this.listener.onClicked(FlurryAdNative.this);
                }
            }
        });
    }

    public void removeTrackingView() {
        if (this.trackingView != null) {
            this.trackingView.setOnClickListener(null);
        }
        this.trackingView = null;
    }

    public void destroy() {
        removeTrackingView();
        this.listener = null;
    }
}
