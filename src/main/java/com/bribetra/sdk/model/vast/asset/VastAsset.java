package com.bribetra.sdk.model.vast.asset;

import com.bribetra.sdk.model.vast.VastDocument;
import com.bribetra.sdk.util.AppContext;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A part of a VAST document that comes from a URL. Its content is kept in a file: the file itself
 * for a file: URL, else a file of the app's cache named after the URL.
 */
public class VastAsset {

    public final AssetType type;
    public final VastDocument document;
    public final URL url;
    public final boolean required;
    /** Where the content is kept, or null when it is not kept on the device (streamed). */
    public final File file;

    protected VastAsset(AssetType type, VastDocument document, URL url, boolean required, boolean stored) {
        this.type = type;
        this.document = document;
        this.url = url;
        this.required = required;
        // When the asset is stored, url must not be null, since its protocol is read.
        if (!stored) {
            this.file = null;
        } else if ("file".equals(url.getProtocol())) {
            this.file = new File(url.getPath());
        } else {
            // A UUID of the whole URL, so fetching the same URL again reuses the same cache file.
            String name = UUID.nameUUIDFromBytes(url.toString().getBytes(StandardCharsets.UTF_8)).toString();
            this.file = new File(new File(AppContext.get().getCacheDir(), "vast"), name);
        }
    }

    /**
     * @return whether the content can be fetched into its file
     */
    public boolean isDownloadable() {
        return this.file != null;
    }
}
