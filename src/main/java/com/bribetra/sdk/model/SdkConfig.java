package com.bribetra.sdk.model;

/**
 * The SDK settings that the core hands to a network.
 */
public interface SdkConfig {
}
