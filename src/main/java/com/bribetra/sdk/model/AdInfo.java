package com.bribetra.sdk.model;

/**
 * What the core knows about an ad that an adapter shows.
 */
public interface AdInfo {
}
