package com.bribetra.sdk.exception.adapter;

import com.bribetra.sdk.error.adapter.UnsupportedBannerSizeException;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.model.type.BannerSize;

/**
 * A provider's banner adapter cannot show the banner size that it was asked for.
 */
public class UnsupportedSizeException extends UnsupportedBannerSizeException {

    /**
     * This size type is model.type.BannerSize, so the parent's message constructor is used instead
     * of its size constructor.
     */
    public UnsupportedSizeException(BannerMediationAdapter adapter, BannerSize size) {
        super(adapter.getClass().getSimpleName() + " does not support " + size);
    }
}
