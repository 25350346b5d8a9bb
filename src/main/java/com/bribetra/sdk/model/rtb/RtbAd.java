package com.bribetra.sdk.model.rtb;

import com.bribetra.sdk.exception.adapter.ParseException;
import com.bribetra.sdk.manager.rtb.content.AdManager;
import com.bribetra.sdk.mediation.AdInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A won RTB bid: its key, the format of its content, where that content is, the info reported when
 * it loads, and the content once its format's manager has loaded it.
 */
public final class RtbAd implements AdInfo {

    /**
     * The content formats, each with the manager that loads its content.
     */
    public enum Format {
        HTML;

        /**
         * Enum constants are single, so every ad of a format shares this one manager.
         */
        public final AdManager adManager = new AdManager();
    }

    public final String key;
    public final String url;
    /**
     * Null until the format's manager has loaded the content; volatile so other threads see it
     * once set.
     */
    public volatile String content = null;
    private final Format format;
    private final JSONObject loadInfo;

    /**
     * Reads the bid {"key": ..., "format": "HTML", "url": ..., "info": {...}}; "info" may be left out.
     */
    public RtbAd(JSONObject json) throws ParseException {
        try {
            this.key = json.getString("key");
            // An unknown format name makes valueOf throw IllegalArgumentException, which is
            // reported like a missing field.
            this.format = Format.valueOf(json.getString("format"));
            this.url = json.getString("url");
        } catch (JSONException | IllegalArgumentException e) {
            throw new ParseException("Invalid RTB bid: " + e.getMessage(), e);
        }
        // Read outside the try: optJSONObject gives null instead of throwing when "info" is
        // missing or not an object.
        this.loadInfo = json.optJSONObject("info");
    }

    public Format getFormat() {
        return this.format;
    }

    public JSONObject getLoadInfo() {
        return this.loadInfo;
    }
}
