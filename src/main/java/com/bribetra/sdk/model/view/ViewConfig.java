package com.bribetra.sdk.model.view;

/**
 * The layout that the core gives a native ad's view.
 */
public interface ViewConfig {
}
