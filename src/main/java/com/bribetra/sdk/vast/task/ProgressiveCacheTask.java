package com.bribetra.sdk.vast.task;

import com.bribetra.sdk.model.vast.VastDocument;
import com.bribetra.sdk.model.vast.asset.AssetType;
import com.bribetra.sdk.model.vast.asset.VastAsset;
import com.bribetra.sdk.vast.model.creative.MediaFile;

import java.net.URL;

/**
 * The media of a document fetched whole into its file before it plays.
 */
public class ProgressiveCacheTask extends VastAsset {

    public final MediaFile mediaFile;

    public ProgressiveCacheTask(VastDocument document, MediaFile mediaFile, URL url) {
        // AssetType.MEDIA makes a failed fetch report UNDEFINED_ERROR in startDownload. The last
        // argument, true here, is the only difference from StreamingCacheTask.
        super(AssetType.MEDIA, document, url, true, true);
        this.mediaFile = mediaFile;
    }
}
