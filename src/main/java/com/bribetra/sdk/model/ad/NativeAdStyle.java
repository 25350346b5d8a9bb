package com.bribetra.sdk.model.ad;

/**
 * The style that the core gives a native ad's view.
 */
public interface NativeAdStyle {
}
