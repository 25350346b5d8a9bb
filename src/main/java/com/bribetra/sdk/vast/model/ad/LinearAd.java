package com.bribetra.sdk.vast.model.ad;

/**
 * An ad with a linear creative.
 */
public class LinearAd extends Ad {

    /**
     * Adds nothing to Ad; the class alone marks a linear ad.
     */
    public LinearAd(AdType type, String tagUri) {
        super(type, tagUri);
    }
}
