package com.bribetra.sdk.model.ad;

/**
 * How the app wants a native ad's views shown.
 */
public class NativeViewOptions {
}
