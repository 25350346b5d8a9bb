package com.bribetra.sdk.vast.model;

import com.bribetra.sdk.vast.model.ad.Ad;
import com.bribetra.sdk.vast.model.ad.AdType;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads of a VAST document.
 */
public final class AdSet {

    private final List<Ad> ads = new ArrayList<>();

    /**
     * @return the ads themselves, to change
     */
    public List<Ad> getAds() {
        // This is the set's own storage, so callers add and remove ads through it.
        return this.ads;
    }

    /**
     * @return a new list of the ads of the type
     */
    public List<Ad> getAds(AdType type) {
        // Keeps document order and is empty when no ad has the type. Changes to it do not reach
        // the set.
        List<Ad> found = new ArrayList<>();
        for (Ad ad : this.ads) {
            if (ad.getType() == type) {
                found.add(ad);
            }
        }
        return found;
    }
}
