package com.bribetra.sdk.mediation.ironsource;

import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * What the IronSource callbacks share with the rewarded adapters: the listener of the adapter that
 * loaded last, and the last rewarded availability, null before the first report and after a show.
 */
final class IronSourceState {
    RewardedVideoListener rewardedListener = null;
    /**
     * Boxed so that null, meaning no report yet, differs from a reported false.
     */
    Boolean pendingAvailability = null;
}
