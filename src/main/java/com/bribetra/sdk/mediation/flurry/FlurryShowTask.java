/*
 * Defers showing a Flurry interstitial to the given activity's UI thread, so execute can be called
 * from any thread.
 */
package com.bribetra.sdk.mediation.flurry;

import android.app.Activity;

/**
 * Displays a loaded Flurry interstitial on the activity's UI thread.
 */
final class FlurryShowTask {
    private final FlurryInterstitialAdapter adapter;
    private final Activity activity;

    FlurryShowTask(FlurryInterstitialAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    void execute() {
        // runOnUiThread runs the Runnable at once when called on the UI thread. On any other
        // thread it posts the Runnable, and execute returns before display runs.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FlurryShowTask.this.adapter.display();
            }
        });
    }
}
