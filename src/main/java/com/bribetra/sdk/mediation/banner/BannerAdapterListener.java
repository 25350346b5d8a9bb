package com.bribetra.sdk.mediation.banner;

/**
 * Hears the events of a shown banner.
 */
public interface BannerAdapterListener {

    void onBannerClicked(BannerAdapter adapter, boolean muted);

    /**
     * Does nothing by default, so implementors need only the BannerAdapter overload.
     */
    default void onBannerClicked(BannerMediationAdapter adapter, boolean enabled) {
    }
}
