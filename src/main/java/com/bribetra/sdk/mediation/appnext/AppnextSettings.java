package com.bribetra.sdk.mediation.appnext;

import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.NetworkConfig;

import org.json.JSONObject;

/**
 * Appnext's settings, from the network's or an ad unit's JSON (none gives the defaults): the
 * placement, and how the ads play (muted, auto-play, video, creative types and video length).
 */
final class AppnextSettings implements NetworkConfig, AdapterConfig {
    final String placementId;
    final boolean mute;
    final boolean autoPlay;
    final boolean videoEnabled;
    final CreativeType creativeType;
    final VideoLength videoLength;

    AppnextSettings(JSONObject json) {
        // A null JSON gives the defaults: no placement, every flag false, and both creative kinds
        // and the video length null.
        JSONObject settings = json == null ? new JSONObject() : json;
        this.placementId = settings.optString("placementId", null);
        this.mute = settings.optBoolean("mute");
        this.autoPlay = settings.optBoolean("autoPlay");
        this.videoEnabled = settings.optBoolean("videoEnabled");
        JSONObject creativeTypes = settings.optJSONObject("creativeType");
        // A missing or non-object creativeType still yields a CreativeType, with both kinds null,
        // so this field is never null.
        this.creativeType = new CreativeType(creativeTypes == null ? new JSONObject() : creativeTypes);
        // VideoLength is always made; its value is null when the key is missing.
        this.videoLength = new VideoLength(settings.optString("videoLength", null));
    }

    /**
     * The kinds of creative that banners and interstitials may show.
     */
    static final class CreativeType {
        final String bannerType;
        final String interstitialType;

        CreativeType(JSONObject json) {
            this.bannerType = json.optString("banner", null);
            this.interstitialType = json.optString("interstitial", null);
        }
    }

    /**
     * The length of the banners' videos.
     */
    static final class VideoLength {
        final String value;

        VideoLength(String value) {
            this.value = value;
        }
    }
}
