package com.bribetra.sdk.mediation.banner;

/**
 * Hears the events of a shown banner.
 */
public interface BannerListener {

    /**
     * The only callback: a click on the given adapter's banner.
     */
    void onAdClicked(BannerAdapter adapter, boolean enabled);
}
