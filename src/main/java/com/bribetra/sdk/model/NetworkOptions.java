package com.bribetra.sdk.model;

/**
 * Options that the core hands to a network.
 */
public interface NetworkOptions {
}
