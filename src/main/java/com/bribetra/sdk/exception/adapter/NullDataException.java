package com.bribetra.sdk.exception.adapter;

/**
 * An ad server's response holds no data.
 */
public class NullDataException extends ParseException {

    /**
     * No cause exists for an empty response, so null is passed.
     */
    public NullDataException(String network) {
        super("The response for " + network + " holds no data.", null);
    }
}
