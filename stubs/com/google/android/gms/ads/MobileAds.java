// Stand-in for the Google Mobile Ads SDK: initialisation and the one rewarded video instance.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class MobileAds {
    private static String applicationId;
    private static RewardedVideoAd rewardedVideoAd;

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        applicationId = appId;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new Rewarded();
        }
        return rewardedVideoAd;
    }

    /** Loads by the plain fill rule; show reports opened, started, completed, the reward, closed. */
    private static final class Rewarded implements RewardedVideoAd {
        private RewardedVideoAdListener listener;
        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(final String adUnitId, AdRequest request) {
            FakeAd.post(new Runnable() {
                @Override
                public void run() {
                    Rewarded.this.loaded = adUnitId != null && !adUnitId.isEmpty();
                    if (Rewarded.this.listener == null) {
                        return;
                    }
                    if (Rewarded.this.loaded) {
                        Rewarded.this.listener.onRewardedVideoAdLoaded();
                    } else {
                        Rewarded.this.listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    }
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return this.loaded;
        }

        @Override
        public void show() {
            if (!this.loaded) {
                return;
            }
            this.loaded = false;
            // No video is played here, unlike the SDK, which shows it full screen before these
            // events.
            FakeAd.post(new Runnable() {
                @Override
                public void run() {
                    RewardedVideoAdListener l = Rewarded.this.listener;
                    if (l != null) {
                        l.onRewardedVideoAdOpened();
                        l.onRewardedVideoStarted();
                        l.onRewardedVideoCompleted();
                        // This reward has no type or amount, unlike the SDK's RewardItem, which
                        // gives both.
                        l.onRewarded(new RewardItem());
                        l.onRewardedVideoAdClosed();
                    }
                }
            });
        }
    }
}
