package com.bribetra.sdk.model.template;

/**
 * A template that the core renders a native ad with.
 */
public interface AdTemplate {
}
