package com.bribetra.sdk.mediation;

/**
 * Hears how an adapter's load ended; the load listener under the name that some adapters use.
 */
public interface AdapterLoadCallback extends AdLoadListener {
}
