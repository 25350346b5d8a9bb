package com.bribetra.sdk.vast.task;

import com.bribetra.sdk.model.vast.VastDocument;
import com.bribetra.sdk.model.vast.asset.AssetType;
import com.bribetra.sdk.model.vast.asset.VastAsset;
import com.bribetra.sdk.vast.model.creative.MediaFile;

import java.net.URL;

/**
 * The media of a document played from its URL: nothing is fetched ahead.
 */
public class StreamingCacheTask extends VastAsset {

    public final MediaFile mediaFile;

    public StreamingCacheTask(VastDocument document, MediaFile mediaFile, URL url) {
        // AssetType.MEDIA makes a failed fetch report UNDEFINED_ERROR. The last argument, false
        // here, is the only difference from ProgressiveCacheTask.
        super(AssetType.MEDIA, document, url, true, false);
        this.mediaFile = mediaFile;
    }
}
