package com.bribetra.sdk.mediation.flurry;

import com.bribetra.sdk.mediation.rewarded.RewardedAdapterListener;

/**
 * The fetch results of the Flurry rewarded adapter, handed on as FlurryAdCallbacks does.
 */
final class FlurryAdHandler extends FlurryAdCallbacks {
    /**
     * Null until set. It is separate from the delegate and listeners inherited from
     * FlurryAdCallbacks.
     */
    RewardedAdapterListener listener = null;

    FlurryAdHandler(FlurryInterstitialAdapter2 adapter) {
        super(adapter);
    }
}
