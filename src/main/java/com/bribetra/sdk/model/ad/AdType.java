package com.bribetra.sdk.model.ad;

/**
 * The ad formats of the SDK; the key names a format in stored data.
 */
public enum AdType {
    BANNER("banner"),
    INTERSTITIAL("interstitial"),
    REWARDED("rewarded"),
    NATIVE("native");

    /**
     * Stored data is matched by key; changing a key orphans values stored under the old one.
     */
    public final String key;

    AdType(String key) {
        this.key = key;
    }
}
