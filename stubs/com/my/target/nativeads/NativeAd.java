// Stand-in for the myTarget SDK: a native ad that loads one banner by the plain fill rule and
// reports a tap on its registered view as a click.
package com.my.target.nativeads;

import android.content.Context;
import android.view.View;

import com.my.target.FakeAd;
import com.my.target.core.facades.b;
import com.my.target.nativeads.banners.NativePromoBanner;

public final class NativeAd extends b {
    private final int slotId;
    private NativeAdListener listener;
    private NativePromoBanner banner;
    private View view;

    public NativeAd(int slotId, Context context, Object params) {
        this.slotId = slotId;
    }

    /**
     * The flag is ignored and no image is fetched, while in the myTarget SDK it decides whether
     * the icon and image are loaded before onLoad.
     */
    public void setAutoLoadImages(boolean autoLoadImages) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        FakeAd.post(new Runnable() {
            @Override
            public void run() {
                if (FakeAd.fills(NativeAd.this.slotId)) {
                    NativeAd.this.banner = new NativePromoBanner(NativeAd.this.slotId);
                    if (NativeAd.this.listener != null) {
                        NativeAd.this.listener.onLoad(NativeAd.this);
                    }
                } else if (NativeAd.this.listener != null) {
                    NativeAd.this.listener.onNoAd(FakeAd.NO_AD, NativeAd.this);
                }
            }
        });
    }

    public NativePromoBanner getBanner() {
        return this.banner;
    }

    public void registerView(View view) {
        this.view = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (NativeAd.this.listener != null) {
                    NativeAd.this.listener.onClick(NativeAd.this);
                }
            }
        });
    }

    public void unregisterView() {
        if (this.view != null) {
            this.view.setOnClickListener(null);
        }
        this.view = null;
    }

    public interface NativeAdListener {
        void onLoad(b ad);

        void onNoAd(String reason, b ad);

        void onClick(b ad);
    }
}
