// Stand-in for the Avocarrot SDK: a banner that loads by the plain fill rule and, when filled,
// shows a plain view in its container; a tap on that view reports a click.
package com.avocarrot.sdk.banner;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.avocarrot.sdk.banner.listeners.BannerAdCallback;
import com.avocarrot.sdk.mediation.FakeAd;
import com.avocarrot.sdk.mediation.ResponseStatus;

public final class BannerAd extends FakeAd {
    private final Activity activity;
    private final FrameLayout container;
    private final BannerAdCallback callback;
    private boolean autoRefreshEnabled = true;

    BannerAd(Activity activity, String adUnitId, FrameLayout container, BannerAdCallback callback) {
        this.activity = activity;
        this.container = container;
        this.callback = callback;
        load(adUnitId);
    }

    public void setAutoRefreshEnabled(boolean enabled) {
        this.autoRefreshEnabled = enabled;
    }

    @Override
    protected void onLoaded() {
        View view = new View(this.activity);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                BannerAd.this.callback.onAdClicked(BannerAd.this);
            }
        });
        this.container.addView(view);
        this.callback.onAdLoaded(this);
    }

    @Override
    protected void onFailed(ResponseStatus status) {
        this.callback.onAdFailed(this, status);
    }
}
