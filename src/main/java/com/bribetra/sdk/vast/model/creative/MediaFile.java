package com.bribetra.sdk.vast.model.creative;

import com.bribetra.sdk.model.vast.asset.VastAsset;

/**
 * A media file of a linear creative.
 */
public final class MediaFile {

    /** The VAST XML the file was found in. */
    public final VastAsset asset;
    private final String url;
    private final DeliveryType delivery;
    private final String mimeType;
    /**
     * Width and height are kept as given, with no unit or range check.
     */
    private final int width;
    private final int height;
    private final int bitrate;

    /**
     * @param delivery null when the file is delivered neither way
     * @param bitrate in kbit/s, 0 when not given
     */
    public MediaFile(VastAsset asset, String url, DeliveryType delivery, String mimeType, int width, int height, int bitrate) {
        this.asset = asset;
        this.url = url;
        this.delivery = delivery;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * May be null, so compare with == rather than calling a method on it.
     */
    public DeliveryType getDelivery() {
        return this.delivery;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Callers must treat 0 as unknown, not as the lowest bitrate.
     */
    public int getBitrate() {
        return this.bitrate;
    }
}
