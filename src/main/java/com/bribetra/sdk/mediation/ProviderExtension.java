package com.bribetra.sdk.mediation;

/**
 * What a network adds to the core beyond its adapters.
 */
public interface ProviderExtension {
}
