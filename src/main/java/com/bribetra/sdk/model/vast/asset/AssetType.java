package com.bribetra.sdk.model.vast.asset;

/**
 * What an asset of a VAST document holds.
 */
public enum AssetType {
    /** The media file to play. */
    MEDIA,
    /** VAST XML. */
    META_DATA
}
