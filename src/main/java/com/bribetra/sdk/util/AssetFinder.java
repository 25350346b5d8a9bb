package com.bribetra.sdk.util;

import com.bribetra.sdk.model.vast.VastDocument;
import com.bribetra.sdk.model.vast.asset.AssetType;
import com.bribetra.sdk.model.vast.asset.VastAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the assets of a VAST document by type, in the order they were added.
 */
public final class AssetFinder {

    private AssetFinder() {
    }

    /**
     * @return the first asset of the type, or null without one
     */
    public static VastAsset findAsset(VastDocument document, AssetType type) {
        // The document's own VAST meta data is added first, so it is found before any wrapper's.
        for (VastAsset asset : document.getAssets()) {
            if (asset.type == type) {
                return asset;
            }
        }
        return null;
    }

    /**
     * @param requiredOnly whether only the required assets are wanted
     */
    public static List<VastAsset> findAssets(VastDocument document, AssetType type, boolean requiredOnly) {
        List<VastAsset> assets = new ArrayList<>();
        for (VastAsset asset : document.getAssets()) {
            // A required asset always matches; an optional one only when requiredOnly is false.
            // Without matches the list is empty, never null.
            if (asset.type == type && (asset.required || !requiredOnly)) {
                assets.add(asset);
            }
        }
        return assets;
    }
}
