package com.bribetra.sdk.mediation;

/**
 * Extra features that a network offers beside its adapters.
 */
public interface NetworkExtension extends ProviderExtension {
}
