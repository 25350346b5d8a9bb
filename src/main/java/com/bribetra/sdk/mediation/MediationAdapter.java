package com.bribetra.sdk.mediation;

/**
 * Any adapter of a network: banner, interstitial, rewarded or native.
 */
public interface MediationAdapter {
}
