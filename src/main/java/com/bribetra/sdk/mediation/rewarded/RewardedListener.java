package com.bribetra.sdk.mediation.rewarded;

/**
 * Hears the events of a shown rewarded ad: the name that some adapters give RewardedAdapterListener.
 * Their shown and completed events are its opened and rewarded ones.
 */
public interface RewardedListener extends RewardedAdapterListener {

    /**
     * Shown is forwarded to opened, so a listener that implements only onAdOpened hears both
     * events.
     */
    @Override
    default void onAdShown() {
        onAdOpened();
    }

    /**
     * The video ran to its end, which earns the reward.
     */
    default void onAdCompleted() {
        onRewarded();
    }
}
