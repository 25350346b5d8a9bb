package com.bribetra.sdk.model.ad;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mediation server's answer to an ad request, kept as the JSON it came in; noCache (its
 * "noCache" key) says that it must not be cached.
 */
public class MediationAdResponse {

    public boolean noCache;
    private final JSONObject json;

    public MediationAdResponse(JSONObject json) {
        this.json = json;
        // A missing noCache key reads as false; a null json throws NullPointerException here.
        this.noCache = json.optBoolean("noCache");
    }

    public static MediationAdResponse fromJson(JSONObject json) {
        return new MediationAdResponse(json);
    }

    public JSONObject toJson() {
        try {
            // Parses a copy so that put never changes the kept JSON; the current noCache field
            // overwrites the stored value.
            return new JSONObject(this.json.toString()).put("noCache", this.noCache);
        } catch (JSONException e) {
            // Reparsing this object's own text is not expected to fail.
            throw new IllegalStateException(e);
        }
    }
}
