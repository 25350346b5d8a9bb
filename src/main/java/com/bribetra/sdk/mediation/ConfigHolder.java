package com.bribetra.sdk.mediation;

/**
 * The settings of a provider, parsed from its JSON.
 */
public interface ConfigHolder extends NetworkConfig {
}
