package com.bribetra.sdk.vast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The settings a VAST document is resolved with.
 */
public final class VastConfig {

    public final MediaSettings mediaSettings = new MediaSettings();

    /**
     * Which media files can be played.
     */
    public static final class MediaSettings {
        /** The MIME types the player plays. */
        public final List<String> mimeTypes = new ArrayList<>(Arrays.asList("video/mp4", "video/3gpp", "video/webm"));
        /** The highest bitrate in kbit/s, or 0 for no limit. */
        public int maxBitrate;
    }
}
