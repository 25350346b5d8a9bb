// Stand-in for the Flurry SDK: the plain fill rule of every stand-in ad, answered on the main
// looper: an ad space that is not empty fills, an empty one gets no fill.
package com.flurry.android.ads;

import android.os.Handler;
import android.os.Looper;

final class FakeAd {
    static final int ERROR_NO_FILL = 1;

    private FakeAd() {
    }

    static void fetch(final String adSpace, final Runnable onFetched, final Runnable onNoFill) {
        post(new Runnable() {
            @Override
            public void run() {
                if (adSpace == null || adSpace.isEmpty()) {
                    onNoFill.run();
                } else {
                    onFetched.run();
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
