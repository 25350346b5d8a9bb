/*
 * Keeps the package's bridges and ad sessions in sets backed by WeakHashMap, so an entry drops out
 * by itself once nothing else holds it, even without unregister. All four methods synchronize on
 * the one shared instance.
 */
package com.ixdenor.analytics.mobile.ogury;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Holds the live bridges and sessions, weakly.
 */
final class SessionRegistry {
    private static final SessionRegistry INSTANCE = new SessionRegistry();

    /**
     * A set from newSetFromMap holds each element at most once, so registering the same bridge
     * twice leaves one entry.
     */
    private final Set<WebViewBridge> bridges = Collections.newSetFromMap(new WeakHashMap<>());
    private final Set<AdSession> sessions = Collections.newSetFromMap(new WeakHashMap<>());

    static SessionRegistry getInstance() {
        return INSTANCE;
    }

    synchronized void register(Context context, WebViewBridge bridge) {
        bridges.add(bridge);
    }

    synchronized void register(Context context, AdSession session) {
        sessions.add(session);
    }

    synchronized void unregister(WebViewBridge bridge) {
        bridges.remove(bridge);
    }

    synchronized void unregisterSession(AdSession session) {
        sessions.remove(session);
    }
}
