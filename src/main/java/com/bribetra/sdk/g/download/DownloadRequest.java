package com.bribetra.sdk.g.download;

import com.bribetra.sdk.model.resource.MediaResource;

/**
 * A resource to download and who hears how its download ends.
 */
public class DownloadRequest {

    /**
     * Hears how a download ended: needsRetry says that a later try may work, invalidResponse that
     * the answer was bad.
     */
    public interface Listener {

        void onDownloadSucceeded(DownloadRequest request);

        void onDownloadIncomplete(DownloadRequest request);

        void onDownloadFailed(DownloadRequest request, int currentTry, boolean needsRetry, boolean invalidResponse);
    }

    /**
     * Both fields are final, so a request always reports to the listener it was made with.
     */
    public final MediaResource resource;
    public final Listener listener;

    /**
     * Neither argument is checked, so a null is kept as given.
     */
    public DownloadRequest(MediaResource resource, Listener listener) {
        this.resource = resource;
        this.listener = listener;
    }
}
