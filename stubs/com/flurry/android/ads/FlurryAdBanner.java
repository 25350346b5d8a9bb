// Stand-in for the Flurry SDK: a banner that fetches by the plain fill rule into the container
// that it is given; once displayed, a click on the container is reported.
package com.flurry.android.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the Flurry SDK, which loads ads over the network and renders them into the container,
 * this stub fills any non-empty ad space without a request, and displayAd draws nothing and only
 * listens for clicks on the container.
 */
public final class FlurryAdBanner {
    private final ViewGroup container;
    private final String adSpace;
    private FlurryAdBannerListener listener;
    private boolean ready;

    public FlurryAdBanner(Context context, ViewGroup container, String adSpace) {
        this.container = container;
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdBannerListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        FakeAd.fetch(this.adSpace, new Runnable() {
            @Override
            public void run() {
                FlurryAdBanner.this.ready = true;
                if (FlurryAdBanner.this.listener != null) {
                    FlurryAdBanner.this.listener.onFetched(FlurryAdBanner.this);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (FlurryAdBanner.this.listener != null) {
                    FlurryAdBanner.this.listener.onError(FlurryAdBanner.this, FlurryAdErrorType.FETCH, FakeAd.ERROR_NO_FILL);
                }
            }
        });
    }

    public boolean isReady() {
        return this.ready;
    }

    public void displayAd() {
        if (!this.ready) {
            return;
        }
        this.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FlurryAdBanner.this.listener != null) {
                    FlurryAdBanner.this.listener.onClicked(FlurryAdBanner.this);
                }
            }
        });
    }

    public void destroy() {
        this.container.setOnClickListener(null);
        this.listener = null;
        this.ready = false;
    }
}
