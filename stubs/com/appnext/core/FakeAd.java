// Stand-in for the Appnext SDK: the plain fill rule of every stand-in ad, answered on the main
// looper: a placement id that is not empty fills, an empty one gets no ads.
package com.appnext.core;

import android.os.Handler;
import android.os.Looper;

public final class FakeAd {
    public static final String NO_ADS = "No Ads";

    private FakeAd() {
    }

    public static boolean fills(String placementId) {
        return placementId != null && !placementId.isEmpty();
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
