// Stand-in for the Avocarrot SDK: what its ads share: the plain fill rule, answered on the main
// looper (an ad unit id that is not empty fills, an empty one answers EMPTY), and a show of a
// ready ad, also answered on the main looper. A destroyed ad answers nothing more.
package com.avocarrot.sdk.mediation;

import android.os.Handler;
import android.os.Looper;

public abstract class FakeAd {
    private boolean ready;
    private boolean destroyed;

    protected final void load(final String adUnitId) {
        post(new Runnable() {
            @Override
            public void run() {
                if (FakeAd.this.destroyed) {
                    return;
                }
                FakeAd.this.ready = adUnitId != null && !adUnitId.isEmpty();
                if (FakeAd.this.ready) {
                    onLoaded();
                } else {
                    onFailed(ResponseStatus.EMPTY);
                }
            }
        });
    }

    /**
     * Shows the ad once if it is ready: the events run on the main looper.
     */
    protected final void show(Runnable events) {
        if (this.ready && !this.destroyed) {
            this.ready = false;
            post(events);
        }
    }

    public boolean isReady() {
        return this.ready;
    }

    public void onActivityDestroyed() {
        this.destroyed = true;
        this.ready = false;
    }

    protected abstract void onLoaded();

    protected abstract void onFailed(ResponseStatus status);

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
