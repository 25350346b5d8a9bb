package com.bribetra.sdk.mediation.rewarded;

/**
 * Hears the events of a shown rewarded ad; a completed video earns the reward.
 */
public interface RewardedMediationListener {

    void onAdShown();

    /**
     * The completed video is the event that earns the reward.
     */
    void onVideoCompleted();

    void onAdClicked(RewardedMediationAdapter adapter);

    void onAdClosed(RewardedMediationAdapter adapter);
}
