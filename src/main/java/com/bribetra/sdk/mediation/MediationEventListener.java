package com.bribetra.sdk.mediation;

/**
 * Hears how an adapter's load ended.
 */
public interface MediationEventListener extends AdLoadListener {
}
