/*
 * Drives the AdMob provider and its interstitial adapter from start to finish under Robolectric,
 * printing each outcome instead of asserting it.
 */
package com.bribetra.sdk.example;

import android.app.Activity;

import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.admob.AdMobProvider;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the SDK core's part for AdMob: configures the network from JSON, takes its interstitial
 * adapter for an activity, loads and shows it, and prints each callback. Not a test; run it with
 * mvn -q test -Dtest=MediationExample
 */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {

    @Test
    public void run() throws Exception {
        // setup() moves the activity through create, start and resume, so the adapters get a live
        // activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdMobProvider network = new AdMobProvider();
        // The network-level JSON carries only the app id; the placement id is set later on the
        // adapter.
        network.configure(activity, new JSONObject("{\"appId\":\"ca-app-pub-0000~1\"}"));
        network.initialize(activity);

        InterstitialAdapter interstitial = network.createInterstitialAdapter(activity);
        interstitial.configure(new JSONObject("{\"placementId\":\"ca-app-pub-0000/2\"}"));
        // The load listener prints success or the MediationError's type and message; the listener
        // set next prints shown, clicked and closed.
        interstitial.setLoadListener(new AdLoadListener() {
            public void onAdLoaded() {
                System.out.println("loaded");
            }

            public void onAdFailed(MediationError error) {
                System.out.println("failed: " + error.type + " " + error.getMessage());
            }
        });
        interstitial.setListener(new InterstitialListener() {
            public void onAdShown() {
                System.out.println("shown");
            }

            public void onAdClicked(InterstitialAdapter adapter) {
                System.out.println("clicked");
            }

            public void onAdClosed(InterstitialAdapter adapter) {
                System.out.println("closed");
            }
        });
        interstitial.load();
        // Callbacks are posted to the main looper, so nothing prints until the looper is run here.
        ShadowLooper.idleMainLooper();
        // isLoaded is read only after the load callback has had its chance to run.
        System.out.println("ready: " + interstitial.isLoaded());
        interstitial.show();
        ShadowLooper.idleMainLooper();
        // destroy comes after the show's callbacks have been drained.
        interstitial.destroy();
    }
}
