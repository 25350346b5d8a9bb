package com.bribetra.sdk.mediation.loader;

/**
 * Loads a provider's ads for the core.
 */
public interface AdLoader {
}
