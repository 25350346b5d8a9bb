// Stand-in for the Appnext SDK: a banner view that loads by the plain fill rule and reports a tap on
// it as a click.
package com.appnext.banners;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.appnext.core.AppnextError;
import com.appnext.core.FakeAd;

/**
 * Adds no ad content and ignores the request and banner size; fill comes from the placement id
 * alone, where the real Appnext banner fetches an ad and shows it inside the view.
 */
public class BannerView extends FrameLayout {
    private String placementId;
    private BannerSize bannerSize;
    private BannerListener listener;

    public BannerView(Context context) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BannerView.this.listener != null) {
                    BannerView.this.listener.onAdClicked();
                }
            }
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        FakeAd.post(new Runnable() {
            @Override
            public void run() {
                if (BannerView.this.listener == null) {
                    return;
                }
                if (FakeAd.fills(BannerView.this.placementId)) {
                    BannerView.this.listener.onAdLoaded(BannerView.this.placementId);
                } else {
                    BannerView.this.listener.onError(new AppnextError(FakeAd.NO_ADS));
                }
            }
        });
    }

    public void destroy() {
        this.listener = null;
    }
}
