// Stand-in for the Tapjoy SDK: connects when the SDK key is not empty, keeps the activity it is
// given, and hands out placements; every answer is posted to the main looper.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Tapjoy {
    static volatile boolean connected;
    private static Activity activity;

    private Tapjoy() {
    }

    public static void connect(Context context, String sdkKey, TJConnectListener listener) {
        post(() -> {
            connected = sdkKey != null && !sdkKey.isEmpty();
            if (connected) {
                listener.onConnectSuccess();
            } else {
                listener.onConnectFailure();
            }
        });
    }

    public static void setActivity(Activity activity) {
        Tapjoy.activity = activity;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    /**
     * A fixed string here, unlike Tapjoy, which gives its SDK version.
     */
    public static String getVersion() {
        return "stand-in";
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
