package com.bribetra.sdk.model;

/**
 * Hears the ad requests that the networks build.
 */
public interface AdRequestListener {
}
