/*
 * Tests the Unity Ads network and its interstitial and rewarded adapters under Robolectric. setUp
 * configures a fresh network with gameId game-1. The interstitial helper builds an adapter for a
 * placementId and prefixes every recorded event with that id, so events from several adapters can
 * be told apart in the shared list. Loads report only once the main looper is idled. Tests call
 * the network's listenerAdapter directly to simulate SDK callbacks and check which adapters
 * receive them.
 */
package com.bribetra.sdk.mediation.unityads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.bribetra.sdk.core.exception.InvalidActivityException;
import com.bribetra.sdk.core.exception.MissingConfigException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdListener;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.unity3d.ads.UnityAds;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private UnityAdsNetwork network;

    @Before
    public void setUp() throws Exception {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        this.network = new UnityAdsNetwork();
        this.network.loadNetworkConfig(this.activity, new JSONObject("{\"gameId\":\"game-1\"}"));
    }

    /**
     * Tags carry the given name and, on failure, only the error type.
     */
    private AdLoadListener loadListener(String name) {
        return new AdLoadListener() {
            public void onAdLoaded() {
                events.add(name + " loaded");
            }

            public void onAdFailed(MediationError error) {
                events.add(name + " failed " + error.type);
            }
        };
    }

    /** An interstitial from the factory, configured for the placement, with its listeners set. */
    private InterstitialAdapter interstitial(String placementId) throws Exception {
        InterstitialAdapter adapter = this.network.createInterstitialAdapter(this.activity);
        adapter.loadAdapterConfig(new JSONObject().put("placementId", placementId));
        adapter.setLoadListener(loadListener(placementId));
        adapter.setAdListener(new InterstitialAdListener() {
            public void onInterstitialShown() {
                events.add(placementId + " shown");
            }

            public void onAdClicked(MediationAdapter a) {
                events.add(placementId + " clicked");
            }

            public void onAdClosed(MediationAdapter a) {
                events.add(placementId + " closed");
            }

            // Destroying the adapter from inside its own error callback means dispatch to the
            // other adapters must cope with one being torn down during delivery.
            public void onAdError(MediationAdapter a, MediationError error) {
                events.add(placementId + " error " + error.type + " " + error.getMessage());
                ((InterstitialAdapter) a).destroy();
            }
        });
        return adapter;
    }

    @Test
    public void networkIsConfiguredAndCreatesItsAdapters() {
        assertTrue(this.network.isConfigured());
        assertEquals("UnityAds", this.network.getName());
        assertEquals("stand-in", this.network.getSdkVersion(this.activity));
        assertTrue(this.network.createInterstitialAdapter(this.activity) instanceof UnityAdsInterstitialAdapter);
        assertTrue(this.network.createRewardedAdapter(this.activity) instanceof UnityAdsRewardedAdapter);
    }

    @Test
    public void interstitialLoadsShowsAndCloses() throws Exception {
        InterstitialAdapter adapter = interstitial("video");
        // load does not report synchronously: the adapter becomes ready only when the looper runs
        // the queued completion.
        adapter.load();
        assertFalse(adapter.isReady());
        ShadowLooper.idleMainLooper();
        assertTrue(adapter.isReady());

        adapter.show();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("video loaded", "video shown", "video closed"), this.events);
        adapter.destroy();
    }

    @Test
    public void rewardedLoadsShowsCompletesAndCloses() throws Exception {
        // Built by hand rather than through the helper, so only its load tags carry a name
        // ("rewarded").
        RewardedAdapter adapter = this.network.createRewardedAdapter(this.activity);
        adapter.loadAdapterConfig(new JSONObject("{\"placementId\":\"rewardedVideo\"}"));
        adapter.setLoadListener(loadListener("rewarded"));
        adapter.setAdListener(new RewardedAdListener() {
            public void onRewardedShown() {
                events.add("shown");
            }

            public void onRewardCompleted() {
                events.add("completed");
            }

            public void onAdClosed(MediationAdapter a) {
                events.add("closed");
            }

            public void onAdError(MediationAdapter a, MediationError error) {
                events.add("error");
            }
        });
        adapter.load();
        ShadowLooper.idleMainLooper();
        assertTrue(adapter.isReady());

        adapter.show();
        ShadowLooper.idleMainLooper();
        // "completed" sits between shown and closed, so the reward is reported before the ad
        // closes.
        assertEquals(Arrays.asList("rewarded loaded", "shown", "completed", "closed"), this.events);
    }

    @Test
    public void placementEventsAndClicksReachOnlyTheirAdapterAndErrorsReachEveryAdapter() throws Exception {
        InterstitialAdapter first = interstitial("first");
        InterstitialAdapter second = interstitial("second");
        first.load();
        second.load();
        // Both loads complete in one idle, and each reports only under its own placement.
        ShadowLooper.idleMainLooper();

        first.show();
        ShadowLooper.idleMainLooper();
        // A click for placement "first" reaches only the first adapter; the second records
        // nothing.
        this.network.listenerAdapter.onUnityAdsClick("first");
        assertEquals(Arrays.asList("first loaded", "second loaded", "first shown", "first closed", "first clicked"), this.events);

        // Each listener destroys its adapter on the error; the error still reaches both.
        this.events.clear();
        this.network.listenerAdapter.onUnityAdsError(UnityAds.UnityAdsError.NOT_INITIALIZED, "m");
        // The adapters may be notified in either order, so the list is sorted before it is
        // compared.
        this.events.sort(null);
        // NOT_INITIALIZED maps to an INTEGRATION error whose message is the error name, a dash,
        // then the SDK message.
        assertEquals(Arrays.asList("first error INTEGRATION NOT_INITIALIZED - m", "second error INTEGRATION NOT_INITIALIZED - m"), this.events);
    }

    @Test
    public void noFillPlacementFailsTheLoadAsNoInventory() throws Exception {
        // An empty placementId fails the load synchronously, with no looper idle, as
        // NO_MORE_INVENTORY. The tag starts with a space because the name is empty.
        interstitial("").load();
        assertEquals(Arrays.asList(" failed NO_MORE_INVENTORY"), this.events);
    }

    @Test
    public void missingConfigAndUnusableActivityThrow() throws Exception {
        InterstitialAdapter adapter = interstitial("finished");
        try {
            // A null config is rejected even on an adapter that is already configured.
            adapter.loadAdapterConfig(null);
            fail();
        } catch (MissingConfigException expected) {
        }
        // Once the activity is finishing, show refuses it with InvalidActivityException instead of
        // presenting the ad.
        this.activity.finish();
        try {
            adapter.show();
            fail();
        } catch (InvalidActivityException expected) {
        }
    }
}
