package com.bribetra.sdk.mediation;

/**
 * The settings of one ad unit, parsed from its JSON.
 */
public interface AdapterConfig extends ProviderConfig {
}
