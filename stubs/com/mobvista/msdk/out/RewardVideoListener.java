// Stand-in for the Mobvista SDK: hears a rewarded video's load and show.
package com.mobvista.msdk.out;

public interface RewardVideoListener {
    void onVideoAdClicked(String unitId);

    void onShowFail(String error);

    void onAdShow();

    void onAdClose(boolean completed, String rewardName, float rewardAmount);

    void onVideoLoadFail(String error);

    void onVideoLoadSuccess(String unitId);
}
