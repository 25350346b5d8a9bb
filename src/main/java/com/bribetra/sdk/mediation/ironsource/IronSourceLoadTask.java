/*
 * Runs an adapter's load on the activity's UI thread. execute() queues this task with
 * runOnUiThread, which runs it immediately when called on that thread. run() then calls loadAd on
 * the interstitial or rewarded adapter.
 */
package com.bribetra.sdk.mediation.ironsource;

import android.app.Activity;
import android.util.Log;

import com.bribetra.sdk.error.adapter.AdLoadException;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;

/**
 * Loads an IronSource interstitial or rewarded adapter on the activity's UI thread.
 */
final class IronSourceLoadTask implements Runnable {
    private final Object adapter;
    private final Activity activity;

    IronSourceLoadTask(Object adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    void execute() {
        this.activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        try {
            // The adapter must be an InterstitialAdapter or a RewardedAdapter; any other type
            // fails the cast below.
            if (this.adapter instanceof InterstitialAdapter) {
                ((InterstitialAdapter) this.adapter).loadAd();
            } else {
                ((RewardedAdapter) this.adapter).loadAd();
            }
        } catch (AdLoadException e) {
            // A failed load is only logged here; nothing reports it to a listener from this task.
            Log.e("IronSourceLoadTask", "IronSource load failed", e);
        }
    }
}
