/*
 * Tests the Tapjoy network and its interstitial and rewarded adapters under Robolectric. Before
 * each test, setUp declares the internet and network-state permissions and configures a fresh
 * network with sdkKey key-1. Adapters are created from that network, given a placementName and
 * loaded, and the main looper is idled so that queued callbacks arrive. Load and display callbacks
 * append tags to the shared events list, and each test compares that list, in order, against the
 * expected sequence.
 */
package com.bribetra.sdk.mediation.tapjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.bribetra.sdk.core.exception.InvalidNetworkConfigException;
import com.bribetra.sdk.core.exception.MissingConfigException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdListener;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.tapjoy.TJPlacementListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapjoyTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private TapjoyNetwork network;

    @Before
    public void setUp() throws Exception {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(this.activity.getPackageManager()).getInternalMutablePackageInfo(this.activity.getPackageName())
                .requestedPermissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
        this.network = new TapjoyNetwork();
        // loadNetworkConfig reads sdkKey. An empty JSON object makes it throw
        // InvalidNetworkConfigException and leaves the network unconfigured.
        this.network.loadNetworkConfig(this.activity, new JSONObject("{\"sdkKey\":\"key-1\"}"));
    }

    private AdLoadListener loadListener() {
        return new AdLoadListener() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onAdFailed(MediationError error) {
                events.add("failed " + error.type + " " + error.getMessage());
            }
        };
    }

    /**
     * Configures the adapter, attaches the recording load listener and loads in one step. It then
     * idles the looper, so the load result is already in events when the method returns.
     */
    private InterstitialAdapter interstitial(String placementName) throws Exception {
        InterstitialAdapter interstitial = this.network.createInterstitialAdapter(this.activity);
        interstitial.loadAdapterConfig(new JSONObject().put("placementName", placementName));
        interstitial.setLoadListener(loadListener());
        interstitial.load();
        ShadowLooper.idleMainLooper();
        return interstitial;
    }

    @Test
    public void networkReadsItsConfigAndCreatesAdapters() throws Exception {
        assertTrue(this.network.isConfigured());
        // Each adapter reports the network that created it. Native ads are not supported, so that
        // factory returns null.
        assertSame(this.network, this.network.createInterstitialAdapter(this.activity).getNetwork());
        assertSame(this.network, this.network.createRewardedAdapter(this.activity).getNetwork());
        assertNull(this.network.createNativeAdapter(this.activity));
        TapjoyNetwork unconfigured = new TapjoyNetwork();
        try {
            unconfigured.loadNetworkConfig(this.activity, new JSONObject());
            fail();
        } catch (InvalidNetworkConfigException expected) {
        }
        assertFalse(unconfigured.isConfigured());
    }

    @Test
    public void interstitialLoadsShowsAndIsDestroyed() throws Exception {
        InterstitialAdapter interstitial = interstitial("interstitial-1");
        // The check passes with only the permissions declared in setUp.
        interstitial.checkIntegration();
        assertTrue(interstitial.isReady());
        interstitial.setAdListener(new InterstitialAdListener() {
            public void onInterstitialShown() {
                events.add("shown");
            }

            public void onAdClosed(MediationAdapter adapter) {
                events.add("closed");
            }

            public void onAdError(MediationAdapter adapter, MediationError error) {
                events.add("error");
            }
        });
        interstitial.show();
        ShadowLooper.idleMainLooper();
        // After destroy the adapter is no longer ready, and destroy itself adds no event.
        interstitial.destroy();

        assertFalse(interstitial.isReady());
        assertEquals(List.of("loaded", "shown", "closed"), this.events);
    }

    @Test
    public void rewardedLoadsShowsAndRewards() throws Exception {
        RewardedAdapter rewarded = this.network.createRewardedAdapter(this.activity);
        rewarded.loadAdapterConfig(new JSONObject("{\"placementName\":\"rewarded-1\"}"));
        rewarded.setLoadListener(loadListener());
        rewarded.setAdListener(new RewardedAdListener() {
            public void onRewardedShown() {
                events.add("shown");
            }

            public void onRewardCompleted() {
                events.add("rewarded");
            }

            public void onAdClosed(MediationAdapter adapter) {
                events.add("closed");
            }

            public void onAdError(MediationAdapter adapter, MediationError error) {
                events.add("error");
            }
        });
        rewarded.load();
        ShadowLooper.idleMainLooper();
        assertTrue(rewarded.isReady());
        rewarded.show();
        ShadowLooper.idleMainLooper();
        // The placement listener is private, so reflection reaches it to deliver a reward request.
        // The request's completion callback records its own tag, which shows that the adapter
        // invokes it.
        Field field = TapjoyRewardedAdapter.class.getDeclaredField("placementListener");
        field.setAccessible(true);
        ((TJPlacementListener) field.get(rewarded)).onRewardRequest(null, () -> events.add("request completed"), "coins", 5);

        // "request completed" comes last because the test sends the reward request only after show
        // has already produced shown, rewarded and closed.
        assertEquals(List.of("loaded", "shown", "rewarded", "closed", "request completed"), this.events);
    }

    @Test
    public void missingConfigRequestFailureAndNoContentFailTheLoad() throws Exception {
        try {
            // A null adapter config is rejected at once with MissingConfigException.
            this.network.createRewardedAdapter(this.activity).loadAdapterConfig(null);
            fail();
        } catch (MissingConfigException expected) {
        }
        // An empty placementName loads no content, which is reported as NO_MORE_INVENTORY.
        interstitial("");
        this.network = new TapjoyNetwork();
        // An empty sdkKey is accepted by loadNetworkConfig, unlike a missing one. The next load
        // then fails as UNKNOWN with message "-1 Tapjoy is not connected".
        this.network.loadNetworkConfig(this.activity, new JSONObject("{\"sdkKey\":\"\"}"));
        interstitial("interstitial-1");

        assertEquals(List.of("failed NO_MORE_INVENTORY NO_MORE_INVENTORY", "failed UNKNOWN -1 Tapjoy is not connected"), this.events);
    }
}
