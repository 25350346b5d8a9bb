package com.bribetra.sdk.model.type;

/**
 * The kind of ad that BribeTraActivity shows.
 */
public enum AdType {
    REWARDED
}
