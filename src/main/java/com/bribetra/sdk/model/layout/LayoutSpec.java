package com.bribetra.sdk.model.layout;

/**
 * A layout that the core applies to a native ad.
 */
public interface LayoutSpec {
}
