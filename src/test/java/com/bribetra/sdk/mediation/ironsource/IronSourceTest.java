/*
 * Robolectric tests cover IronSourceAdapter and the interstitial and rewarded adapters it creates.
 * Every load, show and failure callback is appended as a string to the events list, and each test
 * compares the whole sequence at the end. setUp gives the network an appKey through loadConfig
 * before each test; the helpers create an adapter, parse a placementName config and attach the
 * event and show listeners. Some tests create two adapters of the same format from one network and
 * check that destroying one does not cut off callbacks to the other. One test reconfigures the
 * network with an empty appKey to drive every load and show into failure.
 */
package com.bribetra.sdk.mediation.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.bribetra.sdk.error.adapter.MissingConfigException;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationEventListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapterListener;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapterListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IronSourceTest {
    /**
     * Shared by every listener built in a test, so callbacks from several adapters interleave in
     * one ordered list.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private IronSourceAdapter network;

    @Before
    public void setUp() throws Exception {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        this.network = new IronSourceAdapter();
        // The first test relies on this call for isConfigured; emptyAppKeyFailsLoadsAndShows calls
        // loadConfig again to replace the key with an empty one.
        this.network.loadConfig(this.activity, new JSONObject("{\"appKey\":\"app-key\"}"));
    }

    /**
     * Load outcomes from both adapter types go through this listener; failures log the error type,
     * for example "failed NO_MORE_INVENTORY".
     */
    private MediationEventListener eventListener() {
        return new MediationEventListener() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onAdFailed(MediationError error) {
                events.add("failed " + error.type);
            }
        };
    }

    /**
     * Each call creates a new adapter from the same network, which is how the destroy test gets an
     * older and a newer instance of one format.
     */
    private InterstitialAdapter interstitial() throws Exception {
        InterstitialAdapter interstitial = this.network.createInterstitialAdapter(this.activity);
        interstitial.parseConfig(new JSONObject("{\"placementName\":\"home\"}"));
        interstitial.setEventListener(eventListener());
        interstitial.setListener(new InterstitialAdapterListener() {
            public void onAdShown() {
                events.add("shown");
            }

            public void onAdClicked(InterstitialAdapter adapter) {
                events.add("clicked");
            }

            public void onAdClosed(InterstitialAdapter adapter) {
                events.add("closed");
            }

            public void onAdShowFailed(InterstitialAdapter adapter, MediationError error) {
                events.add("show failed " + error.type);
            }
        });
        return interstitial;
    }

    /**
     * The rewarded listener logs more steps than the interstitial one, but "opened" and "left"
     * never appear in the expected lists below.
     */
    private RewardedAdapter rewarded() throws Exception {
        RewardedAdapter rewarded = this.network.createRewardedAdapter(this.activity);
        rewarded.parseConfig(new JSONObject("{\"placementName\":\"home\"}"));
        rewarded.setEventListener(eventListener());
        rewarded.setListener(new RewardedAdapterListener() {
            public void onAdOpened() {
                events.add("opened");
            }

            public void onVideoStarted() {
                events.add("started");
            }

            public void onRewarded() {
                events.add("rewarded");
            }

            public void onAdLeftApplication(RewardedAdapter adapter) {
                events.add("left");
            }

            public void onAdShowFailed(RewardedAdapter adapter, MediationError error) {
                events.add("show failed " + error.type);
            }

            public void onAdClosed(RewardedAdapter adapter) {
                events.add("closed");
            }
        });
        return rewarded;
    }

    @Test
    public void networkMakesInterstitialAndRewardedAdapters() throws Exception {
        assertTrue(this.network.isConfigured());
        // Both adapters must report the creating network as their provider, checked by identity.
        assertSame(this.network, this.network.createInterstitialAdapter(this.activity).getProvider());
        assertSame(this.network, this.network.createRewardedAdapter(this.activity).getProvider());
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        InterstitialAdapter interstitial = interstitial();
        // initialize() alone, followed by one idle, is expected to make the ad ready and log one
        // "loaded".
        interstitial.initialize();
        ShadowLooper.idleMainLooper();
        assertTrue(interstitial.isReady());
        interstitial.show();
        ShadowLooper.idleMainLooper();
        interstitial.destroy();

        assertFalse(interstitial.isReady());
        assertEquals(List.of("loaded", "shown", "closed"), this.events);
    }

    @Test
    public void rewardedLoadsShowsRewardsAndLoadsAgain() throws Exception {
        RewardedAdapter rewarded = rewarded();
        rewarded.initialize();
        ShadowLooper.idleMainLooper();
        assertTrue(rewarded.isReady());
        // loadAd() on an already loaded rewarded adapter logs a second "loaded". The expected list
        // also puts a third "loaded" after "closed", so a reload after the close is part of the
        // tested behaviour.
        rewarded.loadAd();
        rewarded.show();
        ShadowLooper.idleMainLooper();
        rewarded.destroy();

        assertEquals(List.of("loaded", "loaded", "started", "rewarded", "closed", "loaded"), this.events);
    }

    @Test
    public void destroyingAnOlderAdapterLeavesTheNewerOneItsEvents() throws Exception {
        InterstitialAdapter older = interstitial();
        older.loadAd();
        InterstitialAdapter newer = interstitial();
        newer.loadAd();
        // The older adapter is destroyed before the looper runs, yet the expected list still holds
        // two "loaded" entries, and the newer adapter must still get its shown and closed
        // callbacks.
        older.destroy();
        ShadowLooper.idleMainLooper();
        newer.show();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "loaded", "shown", "closed"), this.events);

        // Cleared so that the rewarded half is checked on its own; its trailing "loaded" again
        // follows the close.
        this.events.clear();
        RewardedAdapter olderRewarded = rewarded();
        olderRewarded.loadAd();
        RewardedAdapter newerRewarded = rewarded();
        newerRewarded.loadAd();
        olderRewarded.destroy();
        ShadowLooper.idleMainLooper();
        newerRewarded.show();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "loaded", "started", "rewarded", "closed", "loaded"), this.events);
    }

    @Test
    public void nullConfigsAreRejected() throws Exception {
        try {
            // A null config must throw MissingConfigException; fail() runs only if parseConfig
            // returns normally.
            this.network.createInterstitialAdapter(this.activity).parseConfig(null);
            fail();
        } catch (MissingConfigException expected) {
        }
        try {
            this.network.createRewardedAdapter(this.activity).parseConfig(null);
            fail();
        } catch (MissingConfigException expected) {
        }
    }

    @Test
    public void emptyAppKeyFailsLoadsAndShows() throws Exception {
        // Replaces the key from setUp with an empty one on the shared network; both adapters are
        // created after this call.
        this.network.loadConfig(this.activity, new JSONObject("{\"appKey\":\"\"}"));
        InterstitialAdapter interstitial = interstitial();
        interstitial.loadAd();
        RewardedAdapter rewarded = rewarded();
        rewarded.loadAd();
        ShadowLooper.idleMainLooper();
        // Showing an adapter whose load failed must report a show failure of type
        // NO_MORE_INVENTORY instead of throwing.
        interstitial.show();
        rewarded.show();
        ShadowLooper.idleMainLooper();

        // Both load failures come before both show failures because an idle separates the loads
        // from the shows.
        assertEquals(List.of("failed NO_MORE_INVENTORY", "failed NO_MORE_INVENTORY",
                "show failed NO_MORE_INVENTORY", "show failed NO_MORE_INVENTORY"), this.events);
    }
}
