package com.ixdenor.analytics.mobile.ogury;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * One tracked ad: its id and its view, held weakly; it is active while the view lives.
 */
class AdSession {
    final String sessionId;
    boolean detached;
    /**
     * Held weakly so the session never keeps the ad's view alive; once the view is collected,
     * isActive turns false.
     */
    private final WeakReference<View> viewRef;

    AdSession(String sessionId, View view) {
        this.sessionId = sessionId;
        this.viewRef = new WeakReference<>(view);
    }

    View getView() {
        return viewRef.get();
    }

    boolean isActive() {
        return getView() != null;
    }

    String getSessionKey() {
        return sessionId;
    }
}
