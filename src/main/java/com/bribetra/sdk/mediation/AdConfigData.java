package com.bribetra.sdk.mediation;

/**
 * The settings of one ad unit, parsed from its JSON, as a provider's adapters name them.
 */
public interface AdConfigData extends AdapterConfig {
}
