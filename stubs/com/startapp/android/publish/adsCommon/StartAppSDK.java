// Stand-in for the StartApp SDK: keeps the app id that it is initialized with.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        FakeAd.appId = appId;
    }
}
