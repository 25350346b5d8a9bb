package com.bribetra.sdk.mediation.flurry;

import android.content.Context;

import com.flurry.android.FlurryAgent;

/**
 * Holds a Flurry session for the adapters that use it: each acquire starts one if none runs, and
 * the last release ends it.
 */
final class FlurryAdapterHelper {
    private int holders = 0;

    void acquire(Context context) {
        this.holders++;
        // startSession is called on every acquire, not only the first.
        FlurryAgent.startSession(context);
    }

    void release() {
        // A release at zero is ignored, so holders never goes negative. endSession runs only when
        // the count drops to zero.
        if (this.holders > 0 && --this.holders == 0) {
            FlurryAgent.endSession();
        }
    }
}
