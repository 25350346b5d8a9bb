// Stand-in for the Mobvista SDK: a rewarded video that loads by the plain fill rule and, when
// shown, reports shown then closed, watched to the end and with its reward.
package com.mobvista.msdk.out;

import android.app.Activity;

import com.mobvista.msdk.FakeAd;

public final class MVRewardVideoHandler {
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MVRewardVideoHandler(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        FakeAd.post(new Runnable() {
            @Override
            public void run() {
                MVRewardVideoHandler.this.ready = FakeAd.fills(MVRewardVideoHandler.this.unitId);
                if (MVRewardVideoHandler.this.listener == null) {
                    return;
                }
                if (MVRewardVideoHandler.this.ready) {
                    MVRewardVideoHandler.this.listener.onVideoLoadSuccess(MVRewardVideoHandler.this.unitId);
                } else {
                    MVRewardVideoHandler.this.listener.onVideoLoadFail(FakeAd.NO_AD);
                }
            }
        });
    }

    public boolean isReady() {
        return this.ready;
    }

    public void show(String rewardId, String userId) {
        final boolean shown = this.ready;
        this.ready = false;
        FakeAd.post(new Runnable() {
            @Override
            public void run() {
                if (MVRewardVideoHandler.this.listener == null) {
                    return;
                }
                if (shown) {
                    MVRewardVideoHandler.this.listener.onAdShow();
                    // Always reports a full view with the fixed reward "reward" and amount 1,
                    // ignoring rewardId and userId, while the Mobvista SDK reports the reward set
                    // up for the rewardId.
                    MVRewardVideoHandler.this.listener.onAdClose(true, "reward", 1f);
                } else {
                    MVRewardVideoHandler.this.listener.onShowFail(FakeAd.NO_AD);
                }
            }
        });
    }
}
