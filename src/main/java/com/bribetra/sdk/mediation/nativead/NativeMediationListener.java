package com.bribetra.sdk.mediation.nativead;

/**
 * Hears the clicks on a network's native ads: the name that some adapters give NativeAdapterListener.
 */
public interface NativeMediationListener extends NativeAdapterListener {
}
