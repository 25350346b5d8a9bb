package com.bribetra.sdk.mediation.tapjoy;

import android.content.Context;

import com.tapjoy.TJConnectListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects the Tapjoy SDK for all adapters of a network, until it has connected once, and holds
 * content requests back while it connects: then they are sent, and Tapjoy answers each one (with a
 * request failure if it could not connect).
 */
final class TapjoyHelper implements TJConnectListener {
    private boolean connecting = false;
    private boolean connected = false;
    private final List<TJPlacement> waiting = new ArrayList<>();

    void connect(Context context, String sdkKey) {
        // After a failure both flags are false again, so a later connect tries once more; after
        // success it never reconnects.
        if (!this.connecting && !this.connected) {
            this.connecting = true;
            Tapjoy.connect(context, sdkKey, this);
        }
    }

    void requestContent(TJPlacement placement) {
        // Before connect has been called, connecting is false and requests go out at once.
        if (this.connecting) {
            this.waiting.add(placement);
        } else {
            placement.requestContent();
        }
    }

    void release(TJPlacement placement) {
        // A placement released while queued is never sent.
        this.waiting.remove(placement);
    }

    @Override
    public void onConnectSuccess() {
        this.connected = true;
        sendWaiting();
    }

    @Override
    public void onConnectFailure() {
        // Queued requests go out even on failure, so each still gets an answer from Tapjoy.
        sendWaiting();
    }

    private void sendWaiting() {
        this.connecting = false;
        // Copied and cleared before sending, so the loop never walks the list that release()
        // edits.
        List<TJPlacement> placements = new ArrayList<>(this.waiting);
        this.waiting.clear();
        for (TJPlacement placement : placements) {
            placement.requestContent();
        }
    }
}
