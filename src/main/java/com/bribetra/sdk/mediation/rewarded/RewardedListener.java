package com.bribetra.sdk.mediation.rewarded;

/**
 * Hears the events of a shown rewarded ad: the name that some adapters give RewardedAdapterListener.
 */
public interface RewardedListener extends RewardedAdapterListener {
}
