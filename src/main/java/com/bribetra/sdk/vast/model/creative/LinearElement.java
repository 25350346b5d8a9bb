/*
 * Holds the parts of one linear creative in three lists that start empty and are returned by
 * reference, so callers fill them in place.
 */
package com.bribetra.sdk.vast.model.creative;

import java.util.ArrayList;
import java.util.List;

/**
 * A linear creative: its click tracking URLs, tracking events and media files.
 */
public class LinearElement implements Element {

    private final List<String> clicks = new ArrayList<>();
    private final List<TrackingEvent> events = new ArrayList<>();
    private final List<MediaFile> deliveryFiles = new ArrayList<>();

    @Override
    public ElementType getType() {
        // Fixed, so Ad.getElements(LINEAR) always picks this creative out.
        return ElementType.LINEAR;
    }

    public List<String> getClicks() {
        return this.clicks;
    }

    public List<TrackingEvent> getEvents() {
        return this.events;
    }

    public List<MediaFile> getDeliveryFiles() {
        return this.deliveryFiles;
    }
}
