package com.bribetra.sdk.exceptions.mediation;

import com.bribetra.sdk.error.adapter.AdapterConfigException;

/**
 * An adapter's configuration is missing or cannot be used.
 */
public class AdapterConfigurationException extends AdapterConfigException {

    /**
     * Also an AdapterConfigException, so the same handlers catch it.
     */
    public AdapterConfigurationException(String message) {
        super(message);
    }
}
