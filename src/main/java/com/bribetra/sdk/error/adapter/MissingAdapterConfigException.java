package com.bribetra.sdk.error.adapter;

/**
 * An adapter of the named network was given no config.
 */
public class MissingAdapterConfigException extends AdapterConfigException {

    /**
     * The message is fixed text plus the name; a null name shows as "null".
     */
    public MissingAdapterConfigException(String networkName) {
        super("Missing adapter config for " + networkName);
    }
}
