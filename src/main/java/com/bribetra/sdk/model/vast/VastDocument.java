package com.bribetra.sdk.model.vast;

import com.bribetra.sdk.model.vast.asset.VastAsset;
import com.bribetra.sdk.vast.VastConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A VAST document being resolved: its assets (the VAST meta data first, then what resolving it
 * adds) and the settings it is resolved with.
 */
public final class VastDocument {

    public final VastConfig config = new VastConfig();
    private final List<VastAsset> assets = new ArrayList<>();

    public void addAsset(VastAsset asset) {
        this.assets.add(asset);
    }

    /**
     * @return the assets in the order they were added
     */
    public List<VastAsset> getAssets() {
        // The live list, not a copy: additions through it change the document, and lookups rely on
        // its order.
        return this.assets;
    }
}
