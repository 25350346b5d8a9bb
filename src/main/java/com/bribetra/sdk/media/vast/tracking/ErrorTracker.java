package com.bribetra.sdk.media.vast.tracking;

import android.net.Uri;

import com.bribetra.sdk.util.AdLog;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Calls the error URLs of VAST ads, with the VAST macros [ERRORCODE], [ASSETURI] and
 * [CONTENTPLAYHEAD] filled in.
 */
public final class ErrorTracker {

    private final boolean trackOnce;
    private final boolean blocking;
    private final Set<String> tracked = Collections.synchronizedSet(new HashSet<>());

    /**
     * @param trackOnce whether each URL is called at most once by this tracker
     * @param blocking whether the URLs are called on the calling thread, else on a worker thread
     */
    public ErrorTracker(boolean trackOnce, boolean blocking) {
        this.trackOnce = trackOnce;
        this.blocking = blocking;
    }

    /**
     * @param event "Error-" and the VAST error code
     * @param urls the error URLs
     * @param assetUri the media file's URL, or null when not known
     * @param contentPlayhead the playhead (HH:MM:SS.mmm), or null when not known
     */
    public void track(String event, List<String> urls, String assetUri, String contentPlayhead) {
        String code = event.substring(event.indexOf('-') + 1);
        List<String> targets = new ArrayList<>();
        for (String url : urls) {
            if (!this.trackOnce || this.tracked.add(url)) {
                String target = url.replace("[ERRORCODE]", code);
                if (assetUri != null) {
                    target = target.replace("[ASSETURI]", Uri.encode(assetUri));
                }
                if (contentPlayhead != null) {
                    target = target.replace("[CONTENTPLAYHEAD]", Uri.encode(contentPlayhead));
                }
                targets.add(target);
            }
        }
        Runnable call = () -> {
            for (String target : targets) {
                try {
                    new URL(target).openStream().close();
                } catch (IOException e) {
                    AdLog.error("Could not call the error URL " + target, e);
                }
            }
        };
        if (this.blocking) {
            call.run();
        } else {
            new Thread(call).start();
        }
    }
}
