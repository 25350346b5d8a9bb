package com.bribetra.sdk.mediation.rewarded;

/**
 * Hears the events of a shown rewarded ad.
 */
public interface RewardedAdapterListener {

    void onAdOpened();

    void onRewarded();

    void onAdLeftApplication(RewardedAdapter adapter);

    default void onAdClicked(RewardedAdapter adapter) {
    }

    void onAdClosed(RewardedAdapter adapter);
}
