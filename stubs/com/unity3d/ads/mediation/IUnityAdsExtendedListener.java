// Stand-in for the Unity Ads SDK: the listener that hears a game's placements.
package com.unity3d.ads.mediation;

import com.unity3d.ads.UnityAds;

/**
 * Unlike the Unity Ads SDK version, this stub does not extend IUnityAdsListener.
 */
public interface IUnityAdsExtendedListener {

    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState state);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);

    void onUnityAdsClick(String placementId);

    void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState);
}
