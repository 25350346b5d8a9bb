/*
 * Bridges IronSource's single global rewarded video listener to the SDK. initialize registers this
 * object and starts IronSource at most once per instance. Each callback then goes to whatever
 * rewardedListener the shared IronSourceState holds at that moment. Availability is also written
 * into that state, so the latest value is kept whether or not a listener is present.
 */
package com.bribetra.sdk.mediation.ironsource;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Starts IronSource once, and hears its one rewarded video for every rewarded adapter: it keeps the
 * availability in the state and hands each event to the listener stored there.
 */
final class IronSourceCallbacks implements RewardedVideoListener {
    private final IronSourceConfig config;
    private final IronSourceState state;
    private boolean initialized = false;

    IronSourceCallbacks(IronSourceConfig config, IronSourceState state) {
        this.config = config;
        this.state = state;
    }

    void initialize(Activity activity) {
        // A second call returns at once, even with a different activity, so only the first
        // activity reaches init.
        if (this.initialized) {
            return;
        }
        // Set before init runs, so the flag stays true even if init throws, and a later call does
        // not retry.
        this.initialized = true;
        // Registered before init, so any events that IronSource raises once started already reach
        // this object.
        IronSource.setRewardedVideoListener(this);
        IronSource.init(activity, this.config.appKey);
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        // Stored before the null check, so the state holds the last availability even while no
        // listener is set.
        this.state.pendingAvailability = available;
        // Each callback reads rewardedListener afresh, so replacing it in the state redirects all
        // later events, and setting it to null drops them.
        if (this.state.rewardedListener != null) {
            this.state.rewardedListener.onRewardedVideoAvailabilityChanged(available);
        }
    }

    @Override
    public void onRewardedVideoAdStarted() {
        if (this.state.rewardedListener != null) {
            this.state.rewardedListener.onRewardedVideoAdStarted();
        }
    }

    @Override
    public void onRewardedVideoAdEnded() {
        if (this.state.rewardedListener != null) {
            this.state.rewardedListener.onRewardedVideoAdEnded();
        }
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // The placement is passed through unchanged, as in every forwarder here.
        if (this.state.rewardedListener != null) {
            this.state.rewardedListener.onRewardedVideoAdRewarded(placement);
        }
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        if (this.state.rewardedListener != null) {
            this.state.rewardedListener.onRewardedVideoAdShowFailed(error);
        }
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        if (this.state.rewardedListener != null) {
            this.state.rewardedListener.onRewardedVideoAdClicked(placement);
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        if (this.state.rewardedListener != null) {
            this.state.rewardedListener.onRewardedVideoAdOpened();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing is forwarded like the other events. This class does not reset the stored
        // availability here.
        if (this.state.rewardedListener != null) {
            this.state.rewardedListener.onRewardedVideoAdClosed();
        }
    }
}
