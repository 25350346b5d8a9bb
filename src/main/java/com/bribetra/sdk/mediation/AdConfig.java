package com.bribetra.sdk.mediation;

/**
 * The settings of one ad, parsed from its JSON.
 */
public interface AdConfig extends AdapterConfig {
}
