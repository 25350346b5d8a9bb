package com.bribetra.sdk.exceptions.mediation;

import com.bribetra.sdk.error.adapter.NetworkConfigException;

/**
 * A network's configuration is missing or cannot be used.
 */
public class NetworkConfigurationException extends NetworkConfigException {

    /**
     * The cause is kept so the original failure stays in the trace.
     */
    public NetworkConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
