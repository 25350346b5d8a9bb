package com.bribetra.sdk.mediation;

/**
 * What the core knows about the ad that an adapter is to load.
 */
public interface AdInfo {
}
