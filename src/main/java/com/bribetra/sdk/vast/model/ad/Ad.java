/*
 * Models one ad of a VAST document: its type, the tag URI of a wrapper, and lists of error URLs,
 * impression URLs and creatives that start empty and are handed out by reference, so callers fill
 * them in place. The typed lookups scan the creatives again on every call.
 */
package com.bribetra.sdk.vast.model.ad;

import com.bribetra.sdk.vast.model.creative.Element;
import com.bribetra.sdk.vast.model.creative.ElementType;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad of a VAST document: its error and impression URLs and its creatives.
 */
public class Ad {

    private final AdType type;
    private final String tagUri;
    private final List<String> trackers = new ArrayList<>();
    private final List<String> impressions = new ArrayList<>();
    private final List<Element> elements = new ArrayList<>();

    /**
     * @param tagUri the VAST document a wrapper points to
     */
    public Ad(AdType type, String tagUri) {
        this.type = type;
        this.tagUri = tagUri;
    }

    public AdType getType() {
        return this.type;
    }

    public String getTagUri() {
        return this.tagUri;
    }

    /**
     * @return the error URLs
     */
    public List<String> getTrackers() {
        return this.trackers;
    }

    public List<String> getImpressions() {
        return this.impressions;
    }

    public List<Element> getElements() {
        return this.elements;
    }

    /**
     * Returns a new list in the creatives' order, so changing it leaves the ad's own list alone.
     */
    public List<Element> getElements(ElementType type) {
        List<Element> found = new ArrayList<>();
        for (Element element : this.elements) {
            if (element.getType() == type) {
                found.add(element);
            }
        }
        return found;
    }

    /**
     * With no creatives, or none of the type, this is false.
     */
    public boolean hasElement(ElementType type) {
        return !getElements(type).isEmpty();
    }
}
