// Stand-in for the myTarget SDK: the plain fill rule of every stand-in ad, answered on the main
// looper: a slot id above 0 fills, slot 0 gets no ad.
package com.my.target;

import android.os.Handler;
import android.os.Looper;

public final class FakeAd {
    public static final String NO_AD = "No ad";

    private FakeAd() {
    }

    public static boolean fills(int slotId) {
        return slotId > 0;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
