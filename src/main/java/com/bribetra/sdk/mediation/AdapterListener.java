package com.bribetra.sdk.mediation;

/**
 * Hears how an adapter's load ended; the load listener under the name that the RTB adapter uses.
 */
public interface AdapterListener extends AdLoadListener {
}
