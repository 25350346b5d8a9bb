package com.bribetra.sdk.mediation.extension;

/**
 * Makes a provider's adapters for ad formats beyond banner, interstitial, rewarded and native.
 */
public interface ExtensionAdapterFactory {
}
