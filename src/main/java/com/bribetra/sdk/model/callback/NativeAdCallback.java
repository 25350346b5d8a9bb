package com.bribetra.sdk.model.callback;

/**
 * Hears the events of one native ad.
 */
public interface NativeAdCallback {
}
