// Stand-in for the Mobvista SDK: the plain fill rule of every stand-in ad, answered on the main
// looper: a unit id that is not empty fills, an empty one gets no ad.
package com.mobvista.msdk;

import android.os.Handler;
import android.os.Looper;

public final class FakeAd {
    public static final String NO_AD = "No ad";

    private FakeAd() {
    }

    public static boolean fills(Object unitId) {
        return unitId != null && !unitId.toString().isEmpty();
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
