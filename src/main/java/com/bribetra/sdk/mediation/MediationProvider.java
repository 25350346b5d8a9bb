package com.bribetra.sdk.mediation;

/**
 * An ad network as the mediation core sees it.
 */
public interface MediationProvider {

    String getName();
}
