package com.bribetra.sdk.model.resource;

import com.bribetra.sdk.util.AppContext;
import com.bribetra.sdk.util.StorageHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A file of an ad that is downloaded before the ad shows: where it comes from, how to fetch it,
 * and the file in the SDK's resource directory that it goes to, named after its URL.
 */
public class MediaResource {

    public final String url;
    public final File file;
    public int preloadPercent;
    public String userAgent;
    public String downloadOption;
    public Integer connectTimeout;
    public Integer readTimeout;
    public final AtomicInteger tryCount = new AtomicInteger();
    public final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Volatile so that a prepare() made on one thread is seen by isPrepared() on another.
     */
    private volatile boolean prepared;

    public MediaResource(String url) {
        this.url = url;
        // AppContext must already be set, or the resource directory is asked of a null context.
        this.file = new File(StorageHelper.getResourceDir(AppContext.get()), this.getName());
    }

    public String getName() {
        // A name-based UUID of the URL's UTF-8 bytes, so equal URLs always map to the same file
        // name.
        return UUID.nameUUIDFromBytes(this.url.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public boolean isPrepared() {
        return this.prepared;
    }

    /**
     * Marks the downloaded file ready for use.
     */
    public void prepare() {
        this.prepared = true;
    }
}
