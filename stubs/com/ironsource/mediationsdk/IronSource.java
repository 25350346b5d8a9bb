// Stand-in for the IronSource SDK: one global interstitial and one global rewarded video, each with
// one listener. Both fill by the plain rule on the app key given to init (not empty fills, empty
// or none gets no fill); the rewarded video loads on init and again after each show. A show
// reports opened then closed (and the reward for the rewarded video), a show with no ad reports a
// show failure. Answers are posted to the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSource {
    private static String appKey;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;

    private IronSource() {
    }

    public static void init(Activity activity, String appKey) {
        IronSource.appKey = appKey;
        loadRewardedVideo();
    }

    /**
     * Any non-empty key fills here, unlike the IronSource SDK, whose servers check the key and can
     * still give no fill.
     */
    private static boolean fills() {
        return appKey != null && !appKey.isEmpty();
    }

    private static IronSourceError noFill() {
        return new IronSourceError(IronSourceError.ERROR_CODE_NO_FILL, "No fill");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void removeInterstitialListener() {
        interstitialListener = null;
    }

    public static void loadInterstitial() {
        post(new Runnable() {
            @Override
            public void run() {
                interstitialReady = fills();
                if (interstitialListener == null) {
                    return;
                }
                if (interstitialReady) {
                    interstitialListener.onInterstitialAdReady();
                } else {
                    interstitialListener.onInterstitialAdLoadFailed(noFill());
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placementName) {
        final boolean shown = interstitialReady;
        interstitialReady = false;
        // No ad is put on screen here, unlike the IronSource SDK, which shows it full screen.
        post(new Runnable() {
            @Override
            public void run() {
                InterstitialListener l = interstitialListener;
                if (l == null) {
                    return;
                }
                if (!shown) {
                    l.onInterstitialAdShowFailed(noFill());
                    return;
                }
                l.onInterstitialAdOpened();
                l.onInterstitialAdShowSucceeded();
                l.onInterstitialAdClosed();
            }
        });
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    private static void loadRewardedVideo() {
        post(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAvailable = fills();
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoAvailabilityChanged(rewardedVideoAvailable);
                }
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo(final String placementName) {
        final boolean shown = rewardedVideoAvailable;
        rewardedVideoAvailable = false;
        // No video is played here, unlike the IronSource SDK, which plays it full screen before
        // the reward.
        post(new Runnable() {
            @Override
            public void run() {
                RewardedVideoListener l = rewardedVideoListener;
                if (l == null) {
                    return;
                }
                if (!shown) {
                    l.onRewardedVideoAdShowFailed(noFill());
                    return;
                }
                l.onRewardedVideoAdOpened();
                l.onRewardedVideoAdStarted();
                l.onRewardedVideoAdEnded();
                l.onRewardedVideoAdRewarded(new Placement(placementName));
                l.onRewardedVideoAdClosed();
            }
        });
        if (shown) {
            loadRewardedVideo();
        }
    }
}
