// Stand-in for the Google Mobile Ads SDK: loads native ads by the plain fill rule, as many as asked,
// each made from the ad unit id and its index.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;
    private final AdListener adListener;
    private boolean loading;

    AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.unifiedListener = builder.unifiedListener;
        this.adListener = builder.adListener;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void loadAds(AdRequest request, final int count) {
        this.loading = true;
        FakeAd.post(new Runnable() {
            @Override
            public void run() {
                if (AdLoader.this.adUnitId == null || AdLoader.this.adUnitId.isEmpty() || count <= 0) {
                    AdLoader.this.loading = false;
                    if (AdLoader.this.adListener != null) {
                        AdLoader.this.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    }
                    return;
                }
                for (int i = 0; i < count; i++) {
                    AdLoader.this.loading = i < count - 1;
                    AdLoader.this.unifiedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(AdLoader.this.adUnitId, i));
                }
            }
        });
    }

    public static final class Builder {
        final String adUnitId;
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.unifiedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            // The options are dropped in this stub, unlike the SDK, which applies them to the ads
            // it loads.
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
