package com.bribetra.sdk.vast.model.creative;

/**
 * A creative of a VAST ad.
 */
public interface Element {

    /**
     * Lets an ad filter its creatives by kind without checking the class.
     */
    ElementType getType();
}
