package com.bribetra.sdk.model.view;

/**
 * The size that the app gives a native ad's media view.
 */
public interface NativeViewSize {
}
