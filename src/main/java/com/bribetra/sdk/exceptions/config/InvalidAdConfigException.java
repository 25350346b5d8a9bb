package com.bribetra.sdk.exceptions.config;

import com.bribetra.sdk.exception.integration.ConfigException;

/**
 * An ad's config is missing or cannot be used.
 */
public class InvalidAdConfigException extends ConfigException {

    /**
     * Checked, through exception.integration.ConfigException.
     */
    public InvalidAdConfigException(String message) {
        super(message);
    }
}
