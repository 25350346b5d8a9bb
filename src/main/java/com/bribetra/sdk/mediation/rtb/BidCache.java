/*
 * A single shared instance keeps each won bid under its key, together with the time it was added.
 * Every method is synchronized on that instance, so the two maps change together. Expiry happens
 * only when purge is called; get returns an entry whatever its age.
 */
package com.bribetra.sdk.mediation.rtb;

import android.os.SystemClock;

import com.bribetra.sdk.model.rtb.RtbAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The won bids being loaded or shown, by key; BribeTraActivity finds its ad here. A bid is
 * purged once it is older than a bid's lifetime.
 */
public final class BidCache {

    /**
     * 60 × 60 × 1000 = 3,600,000 ms, which is one hour.
     */
    static final long BID_LIFETIME_MS = 60 * 60 * 1000;
    private static final BidCache INSTANCE = new BidCache();

    /**
     * Both maps hold the same keys: add, remove and purge each change both.
     */
    private final Map<String, RtbAd> ads = new HashMap<>();
    private final Map<String, Long> addedAt = new HashMap<>();

    private BidCache() {
    }

    public static BidCache getInstance() {
        return INSTANCE;
    }

    /**
     * Adding a second ad under a key that is already present replaces the first ad and restarts
     * its clock.
     */
    public synchronized void add(RtbAd ad) {
        this.ads.put(ad.key, ad);
        this.addedAt.put(ad.key, SystemClock.elapsedRealtime());
    }

    public synchronized RtbAd get(String key) {
        return this.ads.get(key);
    }

    public synchronized void remove(RtbAd ad) {
        if (ad != null) {
            this.ads.remove(ad.key);
            this.addedAt.remove(ad.key);
        }
    }

    /**
     * Uses elapsedRealtime, so changes to the wall clock do not age a bid. A bid exactly one
     * lifetime old is kept, because the test is strict. Removing through the iterator avoids a
     * ConcurrentModificationException.
     */
    public synchronized void purge() {
        long now = SystemClock.elapsedRealtime();
        for (Iterator<Map.Entry<String, Long>> it = this.addedAt.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Long> entry = it.next();
            if (now - entry.getValue() > BID_LIFETIME_MS) {
                this.ads.remove(entry.getKey());
                it.remove();
            }
        }
    }
}
