package com.bribetra.sdk.model;

/**
 * Hears the events of a provider.
 */
public interface ProviderListener {
}
