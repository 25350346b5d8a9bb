package com.bribetra.sdk.mediation;

/**
 * What a network needs of the app before it can run.
 */
public interface NetworkRequirement {
}
