package com.bribetra.sdk.manager.rtb.content;

import android.os.Handler;
import android.os.Looper;

import com.bribetra.sdk.model.rtb.RtbAd;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * Loads the content of the RTB ads of one format and tells each ad's listener, on the main looper,
 * how that goes. The listener is read when an event is delivered, so one detached meanwhile hears
 * nothing.
 */
public final class AdManager {

    /**
     * Hears the load of an ad's content.
     */
    public interface Listener {

        void onAdInfoReady();

        void onContentLoaded();

        void onContentError(Exception e);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Concurrent, since setListener and loadContent may run on different threads.
     */
    private final Map<RtbAd, Listener> listeners = new ConcurrentHashMap<>();

    /**
     * Sets who hears the load of the ad's content; null detaches it.
     */
    public void setListener(RtbAd ad, Listener listener) {
        if (listener == null) {
            this.listeners.remove(ad);
        } else {
            this.listeners.put(ad, listener);
        }
    }

    /**
     * Reads the ad's content from its URL into the ad. It blocks, so call it off the main thread.
     */
    public void loadContent(RtbAd ad) {
        // Posted before the download, so onAdInfoReady always comes first, even when the load
        // fails.
        this.post(ad, Listener::onAdInfoReady);
        try (InputStream in = new URL(ad.url).openStream()) {
            // Content is set only once the whole stream is read; on an error it stays as it was.
            ad.content = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            this.post(ad, Listener::onContentLoaded);
        } catch (IOException e) {
            // A malformed URL also lands here, as MalformedURLException is an IOException.
            this.post(ad, listener -> listener.onContentError(e));
        }
    }

    public boolean isContentLoaded(RtbAd ad) {
        // Any string, even an empty one, counts as loaded; only null does not.
        return ad.content != null;
    }

    private void post(RtbAd ad, Consumer<Listener> event) {
        this.handler.post(() -> {
            Listener current = this.listeners.get(ad);
            if (current != null) {
                event.accept(current);
            }
        });
    }
}
