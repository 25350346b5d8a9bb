package com.bribetra.sdk.mediation.rewardedvideo;

import com.bribetra.sdk.mediation.AdCloseListener;
import com.bribetra.sdk.mediation.AdError;

/**
 * Hears the events of a shown rewarded video.
 */
public interface RewardVideoAdListener extends AdCloseListener {

    /**
     * Click and failure events name the adapter; onShown does not.
     */
    void onClicked(RewardVideoAdapter adapter);

    void onShowFailed(RewardVideoAdapter adapter, AdError error);

    void onShown();
}
