package com.bribetra.sdk.exception.mediation;

import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.model.ad.BannerSize;

/**
 * A banner adapter cannot show the banner size that it was asked for.
 */
public class UnsupportedBannerSizeException extends com.bribetra.sdk.error.adapter.UnsupportedBannerSizeException {

    /**
     * Takes model.ad.BannerSize, so it uses the parent's message constructor, not its size
     * constructor.
     */
    public UnsupportedBannerSizeException(BannerAdapter adapter, BannerSize size) {
        super(adapter.getClass().getSimpleName() + " does not support " + size);
    }
}
