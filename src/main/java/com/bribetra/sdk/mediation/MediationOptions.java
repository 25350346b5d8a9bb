package com.bribetra.sdk.mediation;

/**
 * Options that the core hands to an adapter.
 */
public interface MediationOptions {
}
