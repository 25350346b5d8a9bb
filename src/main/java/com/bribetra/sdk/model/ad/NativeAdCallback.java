package com.bribetra.sdk.model.ad;

/**
 * Hears the events of one native ad: the name that some adapters give the callback NativeAdCallback.
 */
public interface NativeAdCallback extends com.bribetra.sdk.model.callback.NativeAdCallback {
}
