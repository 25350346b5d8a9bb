// Stand-in for the AppLovin SDK: loads as many native ads as asked, by the plain fill rule (none
// asked is no fill too), each made from the SDK key and its index.
package com.applovin.nativeAds;

import com.applovin.sdk.AppLovinErrorCodes;
import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.List;

public final class AppLovinNativeAdService {
    private final AppLovinSdk sdk;

    public AppLovinNativeAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void loadNativeAds(final int count, final AppLovinNativeAdLoadListener listener) {
        AppLovinSdk.post(new Runnable() {
            @Override
            public void run() {
                if (!AppLovinNativeAdService.this.sdk.fills() || count <= 0) {
                    listener.onNativeAdsFailedToLoad(AppLovinErrorCodes.NO_FILL);
                    return;
                }
                List<AppLovinNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new AppLovinNativeAd(AppLovinNativeAdService.this.sdk.getSdkKey(), i));
                }
                listener.onNativeAdsLoaded(ads);
            }
        });
    }
}
