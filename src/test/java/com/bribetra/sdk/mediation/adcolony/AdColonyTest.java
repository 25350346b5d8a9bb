/*
 * Tests the AdColony mediation adapters under Robolectric. The interstitial and rewarded adapters
 * load, show and report their callbacks in order. destroy clears the SDK-wide reward listener only
 * while it still belongs to the destroyed adapter, and a null placement config is rejected. setUp
 * adds manifest permissions and configures one network holder with app id app-1, which every test
 * in the class uses. Callbacks are posted to the main looper, so each step idles the looper before
 * asserting.
 */
package com.bribetra.sdk.mediation.adcolony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.bribetra.sdk.error.adapter.MissingAdapterConfigException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedListener;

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
public class AdColonyTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private AdColonyInterstitialHolder network;

    @Before
    public void setUp() throws Exception {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Adds internet and network-state permissions to the app's shadow package info before the
        // network is configured.
        shadowOf(this.activity.getPackageManager()).getInternalMutablePackageInfo(this.activity.getPackageName())
                .requestedPermissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
        this.network = new AdColonyInterstitialHolder();
        this.network.configure(this.activity, new JSONObject("{\"appId\":\"app-1\"}"));
    }

    /**
     * Each listener adds loaded, or failed with the error type, to the shared events list.
     */
    private AdLoadListener loadListener() {
        return new AdLoadListener() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onAdFailed(MediationError error) {
                events.add("failed " + error.type);
            }
        };
    }

    /**
     * Creates, configures, prepares and loads a new rewarded adapter for zone-2 and drains the
     * main looper, so its load callback has run by the time it returns.
     */
    private RewardedAdapter loadRewarded() throws Exception {
        RewardedAdapter rewarded = this.network.createRewardedAdapter(this.activity);
        rewarded.configure(new JSONObject("{\"placementId\":\"zone-2\"}"));
        rewarded.setLoadListener(loadListener());
        rewarded.prepare();
        rewarded.load();
        ShadowLooper.idleMainLooper();
        return rewarded;
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        InterstitialAdapter interstitial = this.network.createInterstitialAdapter(this.activity);
        interstitial.configure(new JSONObject("{\"placementId\":\"zone-1\"}"));
        interstitial.setLoadListener(loadListener());
        interstitial.setListener(new InterstitialListener() {
            public void onAdShown() {
                events.add("shown");
            }

            public void onAdClicked(InterstitialAdapter adapter) {
                events.add("clicked");
            }

            public void onAdClosed(InterstitialAdapter adapter) {
                events.add("closed");
            }
        });
        // prepare comes before load, the same order that loadRewarded uses.
        interstitial.prepare();
        interstitial.load();
        ShadowLooper.idleMainLooper();
        // Loading has passed the configured app id on to the AdColony SDK.
        assertEquals("app-1", AdColony.getAppId());
        assertTrue(interstitial.isLoaded());
        interstitial.show();
        ShadowLooper.idleMainLooper();

        // The ad no longer counts as loaded after one show, and the expected events include no
        // click.
        assertFalse(interstitial.isLoaded());
        assertEquals(List.of("loaded", "shown", "closed"), this.events);
    }

    @Test
    public void rewardedLoadsShowsAndRewards() throws Exception {
        RewardedAdapter rewarded = loadRewarded();
        // The listener is set after loading but before show, in time for every show callback.
        rewarded.setListener(new RewardedListener() {
            public void onAdOpened() {
                events.add("opened");
            }

            public void onRewarded() {
                events.add("rewarded");
            }

            public void onAdLeftApplication(RewardedAdapter adapter) {
                events.add("left");
            }

            public void onAdClosed(RewardedAdapter adapter) {
                events.add("closed");
            }
        });
        assertTrue(rewarded.isLoaded());
        rewarded.show();
        ShadowLooper.idleMainLooper();
        rewarded.destroy();

        assertFalse(rewarded.isLoaded());
        // The reward falls between opened and closed; loaded comes from the load listener set in
        // loadRewarded.
        assertEquals(List.of("loaded", "opened", "rewarded", "closed"), this.events);
    }

    @Test
    public void destroyClearsTheRewardListenerOnlyWhileItIsTheAdaptersOwn() throws Exception {
        // Two adapters are shown in turn, so the second one's listener is the one registered;
        // destroying the first must leave it, and only destroying the second clears it.
        RewardedAdapter first = loadRewarded();
        RewardedAdapter second = loadRewarded();
        first.show();
        second.show();
        first.destroy();
        assertNotNull(AdColony.getRewardListener());
        second.destroy();
        assertNull(AdColony.getRewardListener());
    }

    @Test
    public void nullConfigIsRejected() throws Exception {
        try {
            // configure(null) must throw MissingAdapterConfigException; fail is reached only if
            // nothing is thrown.
            this.network.createInterstitialAdapter(this.activity).configure(null);
            fail();
        } catch (MissingAdapterConfigException expected) {
        }
    }
}
