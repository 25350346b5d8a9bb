// Stand-in for the StartApp SDK: a banner view that loads by the plain fill rule as soon as it is
// built, stays hidden until showBanner, and reports a tap on it as a click.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.startapp.android.publish.adsCommon.FakeAd;

public class Banner extends FrameLayout {
    private BannerListener listener;

    public Banner(Context context, BannerListener listener) {
        super(context);
        this.listener = listener;
        setVisibility(INVISIBLE);
        setOnClickListener(view -> {
            if (this.listener != null) {
                this.listener.onClick(this);
            }
        });
        FakeAd.post(() -> {
            if (this.listener == null) {
                return;
            }
            if (FakeAd.fills()) {
                this.listener.onReceiveAd(this);
            } else {
                this.listener.onFailedToReceiveAd(this);
            }
        });
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void showBanner() {
        setVisibility(VISIBLE);
    }
}
