package com.bribetra.sdk.mediation;

/**
 * Parameters that the core hands to an adapter.
 */
public interface AdapterParameters {
}
