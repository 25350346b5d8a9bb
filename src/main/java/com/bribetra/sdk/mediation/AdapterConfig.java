package com.bribetra.sdk.mediation;

/**
 * The settings of one ad unit, parsed from its JSON.
 */
public interface AdapterConfig extends ProviderConfig {

    /**
     * When an impression of the unit's native ads counts; by default, when all of the ad shows.
     */
    default ImpressionConfig getImpressionConfig() {
        // A new object on each call, so changes to it never persist.
        return new ImpressionConfig();
    }
}
