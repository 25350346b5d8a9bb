/*
 * Fans out AdMob rewarded video events: it is the one RewardedVideoAdListener that the ad reports
 * to, and it repeats each callback, with its arguments, to every listener registered with it.
 * Listeners are called in the order they were first registered, and each callback loops over a
 * fresh copy of the set.
 */
package com.bribetra.sdk.mediation.admob;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Listens to AdMob's one rewarded video instance and hands each event to every registered
 * listener.
 */
final class AdMobUtils implements RewardedVideoAdListener {
    /**
     * A LinkedHashSet keeps registration order and ignores a second registration of the same
     * listener, so no listener hears an event twice.
     */
    private final Set<RewardedVideoAdListener> listeners = new LinkedHashSet<>();

    void registerListener(RewardedVideoAdListener listener) {
        this.listeners.add(listener);
    }

    void unregisterListener(RewardedVideoAdListener listener) {
        this.listeners.remove(listener);
    }

    private List<RewardedVideoAdListener> listeners() {
        // The copy lets a listener register or unregister itself or another listener while an
        // event is being handed out, without the loop over the live set throwing
        // ConcurrentModificationException; such changes take effect from the next event.
        return new ArrayList<>(this.listeners);
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        for (RewardedVideoAdListener listener : listeners()) {
            listener.onRewarded(rewardItem);
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        for (RewardedVideoAdListener listener : listeners()) {
            listener.onRewardedVideoAdLeftApplication();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        for (RewardedVideoAdListener listener : listeners()) {
            listener.onRewardedVideoAdClosed();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        for (RewardedVideoAdListener listener : listeners()) {
            listener.onRewardedVideoAdFailedToLoad(errorCode);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        for (RewardedVideoAdListener listener : listeners()) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        for (RewardedVideoAdListener listener : listeners()) {
            listener.onRewardedVideoAdOpened();
        }
    }

    @Override
    public void onRewardedVideoStarted() {
        for (RewardedVideoAdListener listener : listeners()) {
            listener.onRewardedVideoStarted();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        for (RewardedVideoAdListener listener : listeners()) {
            listener.onRewardedVideoCompleted();
        }
    }
}
