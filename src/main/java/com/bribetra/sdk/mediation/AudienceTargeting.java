package com.bribetra.sdk.mediation;

/**
 * What the core knows of the audience, for an adapter's targeting.
 */
public interface AudienceTargeting {
}
