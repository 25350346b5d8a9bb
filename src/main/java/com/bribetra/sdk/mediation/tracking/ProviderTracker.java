package com.bribetra.sdk.mediation.tracking;

/**
 * What the core records about a provider.
 */
public interface ProviderTracker {
}
