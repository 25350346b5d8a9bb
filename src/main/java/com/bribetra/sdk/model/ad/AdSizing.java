package com.bribetra.sdk.model.ad;

/**
 * The size that the core gives a native ad's view.
 */
public interface AdSizing {
}
