package com.bribetra.sdk.mediation;

/**
 * The settings of a network, parsed from its JSON.
 */
public interface NetworkConfig extends ProviderConfig {
}
