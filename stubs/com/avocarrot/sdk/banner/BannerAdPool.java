// Stand-in for the Avocarrot SDK: loads a banner into the given container.
package com.avocarrot.sdk.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.avocarrot.sdk.banner.listeners.BannerAdCallback;
import com.avocarrot.sdk.mediation.BannerSize;

public final class BannerAdPool {
    private BannerAdPool() {
    }

    public static BannerAd load(Activity activity, String adUnitId, FrameLayout container, BannerSize size, BannerAdCallback callback) {
        return new BannerAd(activity, adUnitId, container, callback);
    }
}
