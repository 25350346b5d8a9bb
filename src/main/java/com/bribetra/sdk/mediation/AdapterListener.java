package com.bribetra.sdk.mediation;

/**
 * Hears how an adapter's load ended; the load listener under the name that the RTB and StartApp
 * adapters use.
 */
public interface AdapterListener extends AdLoadListener {
}
