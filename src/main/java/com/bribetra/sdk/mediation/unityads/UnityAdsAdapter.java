package com.bribetra.sdk.mediation.unityads;

/**
 * A Unity Ads adapter as the shared listener sees it: once destroyed, its placement's state is no
 * longer reported to it.
 */
interface UnityAdsAdapter {

    /**
     * The shared listener checks this and stops reporting to a destroyed adapter.
     */
    boolean isDestroyed();
}
