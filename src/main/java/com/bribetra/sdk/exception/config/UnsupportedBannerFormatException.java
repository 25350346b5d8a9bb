package com.bribetra.sdk.exception.config;

import com.bribetra.sdk.error.adapter.UnsupportedBannerSizeException;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.model.ad.BannerFormat;

/**
 * A banner adapter cannot show the banner format that it was asked for.
 */
public class UnsupportedBannerFormatException extends UnsupportedBannerSizeException {

    /**
     * A format is no BannerSize, so the parent's message constructor is used; the message uses the
     * format's toString.
     */
    public UnsupportedBannerFormatException(BannerMediationAdapter adapter, BannerFormat format) {
        super(adapter.getClass().getSimpleName() + " does not support " + format);
    }
}
