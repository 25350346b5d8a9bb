package com.bribetra.sdk.model.layout;

/**
 * The layout that the core gives a native ad's view.
 */
public interface NativeAdLayout {
}
