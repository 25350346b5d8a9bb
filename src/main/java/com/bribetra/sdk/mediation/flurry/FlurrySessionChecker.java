package com.bribetra.sdk.mediation.flurry;

import com.bribetra.sdk.mediation.AdapterDelegate;

/**
 * What the native adapter's session check reports to: the adapter, and its delegate.
 */
final class FlurrySessionChecker {
    final FlurryNativeAdapter adapter;
    /**
     * Null until assigned, so anything reporting through it must check first.
     */
    AdapterDelegate delegate = null;

    FlurrySessionChecker(FlurryNativeAdapter adapter) {
        this.adapter = adapter;
    }
}
