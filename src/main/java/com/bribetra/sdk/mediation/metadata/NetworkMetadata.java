package com.bribetra.sdk.mediation.metadata;

/**
 * What a network tells the core about itself.
 */
public interface NetworkMetadata {
}
