package com.bribetra.sdk.mediation;

/**
 * What a provider can do beyond loading ads.
 */
public interface ProviderCapability {
}
