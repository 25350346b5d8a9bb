/*
 * Forwards IronSource load results to the mediation listener held in eventListener. A successful
 * load is passed on unchanged, and a load error is converted into a MediationError. When no ad is
 * available, that becomes a no-inventory error. Every callback does nothing while eventListener is
 * null, so any result that arrives before a listener is set is dropped.
 */
package com.bribetra.sdk.mediation.ironsource;

import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationEventListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Hands the load results of an IronSource adapter to its event listener, if one is set, and turns
 * IronSource errors into mediation errors.
 */
final class IronSourceListenerHelper {
    /**
     * Given to every MediationError as its source; typed as Object, so any adapter can be passed
     * in.
     */
    private final Object adapter;
    MediationEventListener eventListener = null;

    IronSourceListenerHelper(Object adapter) {
        this.adapter = adapter;
    }

    void onAdLoaded() {
        if (this.eventListener != null) {
            this.eventListener.onAdLoaded();
        }
    }

    void onLoadError(IronSourceError error) {
        onAdFailed(convertError(error));
    }

    void onAdNotAvailable() {
        onAdFailed(new MediationError(this.adapter, MediationError.Type.NO_MORE_INVENTORY, "No IronSource ad available"));
    }

    private void onAdFailed(MediationError error) {
        if (this.eventListener != null) {
            this.eventListener.onAdFailed(error);
        }
    }

    /**
     * Only the no-fill code maps to NO_MORE_INVENTORY, and every other code becomes UNKNOWN. The
     * text keeps both parts: code c with message m gives "IronSource error c: m".
     */
    MediationError convertError(IronSourceError error) {
        return new MediationError(this.adapter, error.getErrorCode() == IronSourceError.ERROR_CODE_NO_FILL
                ? MediationError.Type.NO_MORE_INVENTORY : MediationError.Type.UNKNOWN, "IronSource error " + error.getErrorCode() + ": " + error.getErrorMessage());
    }
}
