package com.bribetra.sdk.core;

/**
 * The core's loader of native ads, as its ads see it: the dispatcher of their events.
 */
public class NativeAdLoader {

    /**
     * One dispatcher per loader, created with it and never replaced.
     */
    public final AdEventDispatcher eventDispatcher = new AdEventDispatcher();
}
