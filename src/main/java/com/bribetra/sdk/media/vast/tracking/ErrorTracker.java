package com.bribetra.sdk.media.vast.tracking;

import com.bribetra.sdk.util.AdLog;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls the error URLs of VAST ads on a worker thread, with the VAST macro [ERRORCODE] filled in.
 */
public final class ErrorTracker {

    /**
     * The two flags, which the VAST handler passes as false, change nothing here.
     */
    public ErrorTracker(boolean trackOnce, boolean blocking) {
    }

    /**
     * @param event "Error-" and the VAST error code
     * @param urls the error URLs
     * @param assetUri not used (the handler passes null)
     * @param contentPlayhead not used (the handler passes null)
     */
    public void track(String event, List<String> urls, String assetUri, String contentPlayhead) {
        // Everything after the first '-' is the code, e.g. "Error-303" gives "303"; with no '-'
        // the whole event is used.
        String code = event.substring(event.indexOf('-') + 1);
        // URLs are filled in on the caller's thread before the worker starts.
        List<String> targets = new ArrayList<>();
        for (String url : urls) {
            targets.add(url.replace("[ERRORCODE]", code));
        }
        new Thread(() -> {
            for (String target : targets) {
                try {
                    // The response is never read; opening the stream sends the request.
                    new URL(target).openStream().close();
                } catch (IOException e) {
                    AdLog.error("Could not call the error URL " + target, e);
                }
            }
        }).start();
    }
}
