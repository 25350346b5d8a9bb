// Stand-in for the Google Mobile Ads SDK: the plain fill rule of every stand-in ad, answered on
// the main looper: an ad unit id that is not empty fills, an empty one gets no fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class FakeAd {
    private FakeAd() {
    }

    static void load(final String adUnitId, final AdListener listener, final Runnable onFilled) {
        post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    }
                } else {
                    onFilled.run();
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
