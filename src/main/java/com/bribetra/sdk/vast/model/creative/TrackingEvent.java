package com.bribetra.sdk.vast.model.creative;

/**
 * A URL to call on an event of a linear creative (start, complete, ...).
 */
public final class TrackingEvent {

    /**
     * The event name is kept as a raw string, so matching names is left to the caller.
     */
    public final String event;
    public final String url;

    public TrackingEvent(String event, String url) {
        this.event = event;
        this.url = url;
    }
}
