package com.bribetra.sdk.mediation.info;

/**
 * Tells the core about a network.
 */
public interface NetworkInfoProvider extends InfoProvider {
}
