/*
 * Polls registered native ads on the main looper. Register queues an immediate check. Each check
 * copies the set under the lock, counts and drops every ad whose tracker says it is visible
 * enough, and reschedules itself while ads remain.
 */
package com.bribetra.sdk.g.b.impression;

import android.os.Handler;
import android.os.Looper;

import com.bribetra.sdk.mediation.nativead.MediationNativeAd;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Checks the registered native ads on the main thread, at once and then every CHECK_INTERVAL_MS,
 * until enough of an ad shows; then it counts the ad's impression and drops the ad.
 */
public final class ImpressionMonitor {

    static final long CHECK_INTERVAL_MS = 200;
    private static final ImpressionMonitor INSTANCE = new ImpressionMonitor();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<MediationNativeAd> ads = new LinkedHashSet<>();
    private final Runnable check = this::check;

    private ImpressionMonitor() {
    }

    public static ImpressionMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void register(MediationNativeAd ad) {
        this.ads.add(ad);
        // Removing the pending check first keeps only one check queued however often register is
        // called, and starts polling again after the set had emptied.
        this.handler.removeCallbacks(this.check);
        this.handler.post(this.check);
    }

    public synchronized void unregister(MediationNativeAd ad) {
        this.ads.remove(ad);
    }

    private void check() {
        ArrayList<MediationNativeAd> registered;
        synchronized (this) {
            // With the copy, the loop and the tracker calls run outside the lock while register or
            // unregister change the set.
            registered = new ArrayList<>(this.ads);
        }
        for (MediationNativeAd ad : registered) {
            ImpressionTracker tracker = ad.getImpressionTracker();
            if (tracker.isVisibleEnough()) {
                tracker.trackImpression();
                this.unregister(ad);
            }
        }
        synchronized (this) {
            if (!this.ads.isEmpty()) {
                this.handler.postDelayed(this.check, CHECK_INTERVAL_MS);
            }
        }
    }
}
