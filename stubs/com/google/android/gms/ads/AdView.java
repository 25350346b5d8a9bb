// Stand-in for the Google Mobile Ads SDK: a banner view that loads by the plain fill rule.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return this.adListener;
    }

    public void loadAd(AdRequest request) {
        // Nothing is drawn on a fill in this stub, unlike the SDK's AdView, which shows the
        // banner.
        FakeAd.load(this.adUnitId, this.adListener, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void destroy() {
        this.adListener = null;
    }
}
