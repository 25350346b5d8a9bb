package com.bribetra.sdk.model.view;

/**
 * How the app wants a native ad's media view made.
 */
public final class MediaViewOptions {
}
