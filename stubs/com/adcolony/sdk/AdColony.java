// Stand-in for the AdColony SDK: keeps the app id and the reward listener, and answers a request by
// the plain fill rule on the main looper: a zone id that is not empty fills, an empty one does not.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class AdColony {
    private static String appId;
    private static AdColonyRewardListener rewardListener;

    private AdColony() {
    }

    public static void configure(Activity activity, String appId) {
        AdColony.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        requestInterstitial(zoneId, listener, new AdColonyAdOptions());
    }

    /**
     * The options are ignored in this stub. AdColony applies them to the ad it serves.
     */
    public static void requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        post(new Runnable() {
            @Override
            public void run() {
                if (zoneId == null || zoneId.isEmpty()) {
                    listener.onRequestNotFilled(zoneId);
                } else {
                    listener.onRequestFilled(new AdColonyInterstitial(listener));
                }
            }
        });
    }

    public static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
