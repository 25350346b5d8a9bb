package com.bribetra.sdk.mediation;

/**
 * Hears how an adapter's load ended.
 */
public interface LoadListener {

    void onAdLoaded();

    /**
     * The error names the failing adapter and its kind, such as NO_MORE_INVENTORY.
     */
    void onLoadError(AdapterError error);
}
