package com.bribetra.sdk.model.ad;

/**
 * An ad unit that the core asks a network for.
 */
public interface AdUnit {
}
