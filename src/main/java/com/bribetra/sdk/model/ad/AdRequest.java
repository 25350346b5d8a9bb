package com.bribetra.sdk.model.ad;

/**
 * A request for ads that the core hands to a provider's loader.
 */
public interface AdRequest {
}
