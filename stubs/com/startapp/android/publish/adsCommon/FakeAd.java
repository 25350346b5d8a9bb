// Stand-in for the StartApp SDK: the plain fill rule of its ads, answered on the main looper: they
// fill once the SDK has been initialized with an app id that is not empty.
package com.startapp.android.publish.adsCommon;

import android.os.Handler;
import android.os.Looper;

public final class FakeAd {
    public static final String NO_ADS = "No ads";
    static volatile String appId;

    private FakeAd() {
    }

    public static boolean fills() {
        return appId != null && !appId.isEmpty();
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
