package com.bribetra.sdk.model;

/**
 * What the app tells about its audience, for the networks.
 */
public interface AudienceSettings {
}
