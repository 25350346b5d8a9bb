// Stand-in for the Unity Ads SDK: keeps the listener that initialize gets; a placement asked about
// waits, then becomes ready when its id is not empty, and has no fill when it is empty; a show
// starts and completes the placement's ad. Every answer is posted to the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.HashMap;
import java.util.Map;

public final class UnityAds {

    public enum PlacementState {
        READY,
        WAITING,
        DISABLED,
        NO_FILL
    }

    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        INITIALIZE_FAILED,
        INVALID_ARGUMENT,
        VIDEO_PLAYER_ERROR,
        INIT_SANITY_CHECK_FAIL,
        AD_BLOCKER_DETECTED,
        FILE_IO_ERROR,
        DEVICE_ID_ERROR,
        SHOW_ERROR,
        INTERNAL_ERROR
    }

    private static final Map<String, PlacementState> STATES = new HashMap<>();
    private static IUnityAdsExtendedListener listener;

    private UnityAds() {
    }

    /**
     * The game id is ignored here, unlike Unity Ads, which initializes for that game.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsExtendedListener listener) {
        UnityAds.listener = listener;
    }

    public static boolean isReady(String placementId) {
        return getPlacementState(placementId) == PlacementState.READY;
    }

    public static PlacementState getPlacementState(String placementId) {
        if (placementId.isEmpty()) {
            return PlacementState.NO_FILL;
        }
        PlacementState state = STATES.get(placementId);
        if (state != null) {
            return state;
        }
        STATES.put(placementId, PlacementState.WAITING);
        post(() -> {
            STATES.put(placementId, PlacementState.READY);
            listener.onUnityAdsPlacementStateChanged(placementId, PlacementState.WAITING, PlacementState.READY);
            listener.onUnityAdsReady(placementId);
        });
        return PlacementState.WAITING;
    }

    public static void show(Activity activity, String placementId) {
        post(() -> {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }

    /**
     * Fixed here; Unity Ads gives its SDK version.
     */
    public static String getVersion() {
        return "stand-in";
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
