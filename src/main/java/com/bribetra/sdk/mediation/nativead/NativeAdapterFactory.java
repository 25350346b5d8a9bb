package com.bribetra.sdk.mediation.nativead;

/**
 * Makes a provider's native adapters.
 */
public interface NativeAdapterFactory {
}
