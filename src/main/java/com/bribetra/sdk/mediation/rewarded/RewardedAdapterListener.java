package com.bribetra.sdk.mediation.rewarded;

import com.bribetra.sdk.mediation.MediationError;

/**
 * Hears the events of a shown rewarded ad. The events that only some adapters report do nothing
 * unless the listener overrides them.
 */
public interface RewardedAdapterListener {

    /**
     * Opened, rewarded, left-application and closed must be implemented; the other events default
     * to nothing.
     */
    void onAdOpened();

    default void onAdShown() {
    }

    default void onVideoStarted() {
    }

    void onRewarded();

    void onAdLeftApplication(RewardedAdapter adapter);

    default void onAdClicked(RewardedAdapter adapter) {
    }

    /**
     * Show failures come by either of two names; a listener that wants all of them overrides both.
     */
    default void onAdShowError(RewardedAdapter adapter, MediationError error) {
    }

    default void onAdShowFailed(RewardedAdapter adapter, MediationError error) {
    }

    default void onAdHidden(RewardedAdapter adapter) {
    }

    void onAdClosed(RewardedAdapter adapter);

    default void onAdDisplayed() {
    }

    default void onRewardedAdClicked(RewardedAdapter adapter) {
    }
}
