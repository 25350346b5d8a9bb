package com.bribetra.sdk.model;

/**
 * Settings that the core hands to a provider.
 */
public interface AdSettings {
}
