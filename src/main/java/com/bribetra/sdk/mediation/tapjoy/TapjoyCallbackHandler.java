/*
 * Turns placement outcomes reported by the Tapjoy SDK into calls on the mediation load listener.
 * An adapter creates one handler with itself as the error source and then sets the package-visible
 * listener field; each notify method does nothing while that listener is null.
 */
package com.bribetra.sdk.mediation.tapjoy;

import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationError;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;

public final class TapjoyCallbackHandler {

    private MediationAdapter adapter = null;
    AdLoadListener listener = null;

    public TapjoyCallbackHandler(MediationAdapter adapter) {
        this.adapter = adapter;
    }

    public final void notifyAdReady() {
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
    }

    public final void notifyAdFailed(TJError error) {
        if (this.listener != null) {
            // The error text is the SDK's code and message joined by one space, e.g. code 5 with
            // message "timeout" gives "5 timeout".
            MediationError ex = new MediationError(this.adapter, MediationError.ErrorType.UNKNOWN, (error.code + " " + error.message));
            this.listener.onAdFailed(ex);
        }
    }

    public final void notifyNoInventory(TJPlacement placement) {
        // A successful request that does have content reports nothing here; in the adapters,
        // readiness is reported separately from onContentReady.
        if (!placement.isContentAvailable()) {
            if (this.listener != null) {
                MediationError ex = new MediationError(this.adapter, MediationError.ErrorType.NO_MORE_INVENTORY);
                this.listener.onAdFailed(ex);
            }
        }
    }

}
