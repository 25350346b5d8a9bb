package com.bribetra.sdk.mediation;

/**
 * When a native ad's impression counts: the share of its view (0 to 1) that must show.
 */
public class ImpressionConfig {

    /**
     * Defaults to 1.0, so the whole view must be visible for the impression to count.
     */
    public double minVisibleRatio = 1.0;
}
