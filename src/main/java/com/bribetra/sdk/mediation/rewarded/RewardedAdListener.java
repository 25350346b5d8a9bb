package com.bribetra.sdk.mediation.rewarded;

import com.bribetra.sdk.mediation.AdListener;

/**
 * Hears the events of a shown rewarded ad; a completed ad earns the reward.
 */
public interface RewardedAdListener extends AdListener {

    /**
     * Shown alone earns nothing; onRewardCompleted is the reward event.
     */
    void onRewardedShown();

    void onRewardCompleted();
}
