package com.bribetra.sdk.model.media;

/**
 * The size that the app gives a native ad's media view.
 */
public class MediaContentSize {
}
