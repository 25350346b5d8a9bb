package com.bribetra.sdk.mediation.nativead;

/**
 * Ties a native ad's views to the ad on the core's behalf.
 */
public interface ViewLinker {
}
