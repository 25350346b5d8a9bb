package com.bribetra.sdk.model.vast.asset;

import com.bribetra.sdk.model.vast.VastDocument;

import java.net.URL;

/**
 * VAST XML from a URL: the document's own, or the one a wrapper points to.
 */
public class MetaDataAsset extends VastAsset {

    public MetaDataAsset(VastDocument document, URL url, boolean required) {
        // Always stored, so the XML has a file that it can be parsed from.
        super(AssetType.META_DATA, document, url, required, true);
    }
}
