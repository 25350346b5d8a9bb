package com.bribetra.sdk.mediation;

/**
 * Mediation settings that the core hands to an adapter.
 */
public interface MediationConfig {
}
