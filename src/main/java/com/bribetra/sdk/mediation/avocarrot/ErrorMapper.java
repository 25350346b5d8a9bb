package com.bribetra.sdk.mediation.avocarrot;

import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationError;
import com.avocarrot.sdk.mediation.ResponseStatus;

/**
 * Used to map each error state of the Avocarrot SDK to something our mediation framework understands
 */
public final class ErrorMapper {

    //region Fields

    private MediationAdapter owner = null;
    AdLoadListener listener = null;

    //endregion

    //region Constructor

    public ErrorMapper(MediationAdapter owner) {
        this.owner = owner;
    }

    //endregion


    //region Public - Common interface

    /**
     * Method to propagate a loaded event
     */
    public final void onLoaded() {
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
    }

    /**
     * Method to propagate a failed event
     */
    public final void onFailed(ResponseStatus status) {
        if (this.listener != null) {
            this.listener.onAdFailed(
                    this.map(
                            status
                    )
            );
        }
    }

    /**
     * Method to map the avocarrot error to something we understand.
     * @param status the Avocarrot SDK error
     * @return the matching mediation error
     */
    public final MediationError map(ResponseStatus status) {
        // OK and ERROR both map to an unknown error; only EMPTY is reported as no inventory.
        MediationError.Type errorType = MediationError.Type.UNKNOWN;
        switch (status) {
            case EMPTY:
                errorType = MediationError.Type.NO_MORE_INVENTORY;
                break;
            case OK:
                errorType = MediationError.Type.UNKNOWN;
                break;
            case ERROR:
                errorType = MediationError.Type.UNKNOWN;
                break;
            default:
                break;
        }
        // The status name is kept as the message so the original cause stays visible.
        return new MediationError(
                this.owner,
                errorType,
                status.toString()
        );
    }

    //endregion
}
