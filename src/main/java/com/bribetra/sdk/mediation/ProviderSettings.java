package com.bribetra.sdk.mediation;

/**
 * Settings that the core hands to a provider's adapter.
 */
public interface ProviderSettings extends MediationOptions {
}
