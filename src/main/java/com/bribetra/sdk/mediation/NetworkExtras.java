package com.bribetra.sdk.mediation;

/**
 * Extra values that a network hands to the core.
 */
public interface NetworkExtras {
}
