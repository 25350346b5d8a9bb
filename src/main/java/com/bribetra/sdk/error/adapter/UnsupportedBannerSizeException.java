package com.bribetra.sdk.error.adapter;

import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.model.banner.BannerSize;

/**
 * A banner adapter cannot show the banner size that it was asked for.
 */
public class UnsupportedBannerSizeException extends Exception {

    /**
     * The message joins the adapter's simple class name and the size's toString.
     */
    public UnsupportedBannerSizeException(BannerAdapter adapter, BannerSize size) {
        super(adapter.getClass().getSimpleName() + " does not support " + size);
    }

    /**
     * Lets subclasses with other size types build the same kind of message.
     */
    protected UnsupportedBannerSizeException(String message) {
        super(message);
    }
}
