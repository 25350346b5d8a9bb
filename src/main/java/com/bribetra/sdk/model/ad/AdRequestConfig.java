package com.bribetra.sdk.model.ad;

/**
 * What an ad request is for: its placement or ad unit.
 */
public class AdRequestConfig {

    public final String identifier;

    /**
     * The identifier is kept as given, null included.
     */
    public AdRequestConfig(String identifier) {
        this.identifier = identifier;
    }
}
