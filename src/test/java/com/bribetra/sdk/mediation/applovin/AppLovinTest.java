/*
 * Exercises the AppLovin mediation provider under Robolectric through its native and rewarded
 * adapters. Each test builds a provider from an sdkKey with network(), creates an adapter and
 * wires callbacks that append strings to the events list. It then calls loadAd and drains the main
 * looper so the queued load results run before the assertions. Expected titles, descriptions and
 * URLs embed the sdkKey and the ad's index, so each assertion shows which key and which ad
 * produced it.
 */
package com.bribetra.sdk.mediation.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.FrameLayout;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.exceptions.mediation.MissingConfigurationException;
import com.bribetra.sdk.mediation.AdapterLoadCallback;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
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
public class AppLovinTest {
    /**
     * Ordered log of callback calls. Tests compare it to an exact list, so both the order and the
     * number of callbacks matter. JUnit builds a new test instance per method, so the log starts
     * empty in each test.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Declares INTERNET and ACCESS_NETWORK_STATE in the test package's info, so any permission
        // check made while configuring or loading sees them as requested.
        shadowOf(this.activity.getPackageManager()).getInternalMutablePackageInfo(this.activity.getPackageName())
                .requestedPermissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
    }

    /**
     * The JSON config carries only sdkKey. That key reappears inside the loaded ads' text and
     * URLs.
     */
    private AppLovinMediationProvider network(String sdkKey) throws Exception {
        AppLovinMediationProvider network = new AppLovinMediationProvider();
        network.configure(this.activity, new JSONObject().put("sdkKey", sdkKey));
        return network;
    }

    /**
     * Logs "loaded", or "failed " plus the error type, so a test can assert both the outcome and
     * the kind of failure.
     */
    private AdapterLoadCallback callback() {
        return new AdapterLoadCallback() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onAdFailed(MediationError error) {
                events.add("failed " + error.type);
            }
        };
    }

    @Test
    public void nativeLoadsAdsOpensClicksAndTracksImpressions() throws Exception {
        AppLovinMediationProvider network = network("key-1");
        NativeAdapter adapter = network.createNativeAdapter(this.activity);
        adapter.setAdCount(2);
        adapter.setLoadCallback(callback());
        adapter.setNativeListener(ad -> events.add("clicked " + ((MediationNativeAd) ad).getTitle()));
        adapter.loadAd();
        // Runs the work posted to the main looper, so the load result is delivered before
        // isAdReady and getAds are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(adapter.isAdReady());
        assertEquals(2, adapter.getAds().size());
        // Index 1 is the second of the two ads, so its strings end in "#1".
        MediationNativeAd ad = adapter.getAds().get(1);
        assertEquals("Description key-1 #1", ad.getDescription());
        assertEquals(NativeAd.Image.Type.COVER, ad.cover.type);
        assertEquals("https://ads.example/key-1/1/cover.png", ad.cover.url);
        assertEquals(4.5f, ad.rating, 0);

        FrameLayout container = new FrameLayout(this.activity);
        adapter.registerAdView(ad, container);
        // A click on the registered container is expected to start an activity whose data is the
        // ad's click URL. Robolectric's shadow application records that started intent.
        container.performClick();
        assertEquals("https://ads.example/key-1/1/click",
                shadowOf(this.activity.getApplication()).getNextStartedActivity().getDataString());
        adapter.trackImpression(ad);
        // Tracking one impression should dispatch exactly one URL, the ad's impression URL,
        // through the SDK's postback service.
        assertEquals(List.of("https://ads.example/key-1/1/impression"), network.sdk.getPostbackService().dispatched);
        adapter.unregisterAdView(ad);
        // Unregistering must take the click listener off the container.
        assertFalse(container.hasOnClickListeners());
        adapter.destroy();

        assertFalse(adapter.isAdReady());
        // Exactly one click was made, so there is one "clicked" entry, and the load produced no
        // failure.
        assertEquals(List.of("loaded", "clicked Title key-1 #1"), this.events);
    }

    @Test
    public void nativeKeepsAtMostTheAdsAskedFor() throws Exception {
        NativeAdapter adapter = network("key-1").createNativeAdapter(this.activity);
        adapter.setAdCount(3);
        adapter.loadAd();
        // The count drops from 3 to 1 after loadAd but before the looper runs. The assertion shows
        // that the count set when results arrive caps how many ads are kept.
        adapter.setAdCount(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, adapter.getAds().size());
    }

    @Test
    public void rewardedLoadsShowsAndRewards() throws Exception {
        RewardedAdapter rewarded = network("key-1").createRewardedAdapter(this.activity);
        rewarded.configure(new JSONObject("{\"zoneId\":\"zone-1\"}"));
        rewarded.setLoadCallback(callback());
        rewarded.setRewardedListener(new RewardedAdapterListener() {
            public void onAdOpened() {
                events.add("opened");
            }

            public void onAdDisplayed() {
                events.add("displayed");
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
        // prepare comes before loadAd in this sequence.
        rewarded.prepare();
        rewarded.loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(rewarded.isAdReady());
        rewarded.show();
        ShadowLooper.idleMainLooper();
        rewarded.destroy();

        assertFalse(rewarded.isAdReady());
        // show produces displayed, rewarded and closed. It does not produce opened or left.
        assertEquals(List.of("loaded", "displayed", "rewarded", "closed"), this.events);
    }

    @Test
    public void nullConfigIsRejectedAndAnEmptySdkKeyGetsNoFill() throws Exception {
        RewardedAdapter rewarded = network("").createRewardedAdapter(this.activity);
        try {
            // A null config must throw MissingConfigurationException. fail() marks the case where
            // nothing is thrown.
            rewarded.configure(null);
            fail();
        } catch (MissingConfigurationException expected) {
        }
        // An empty JSON config is accepted. With the empty sdkKey, the load ends in a
        // NO_MORE_INVENTORY failure and no ready ad.
        rewarded.configure(new JSONObject());
        rewarded.setLoadCallback(callback());
        rewarded.loadAd();
        ShadowLooper.idleMainLooper();

        assertFalse(rewarded.isAdReady());
        assertEquals(List.of("failed NO_MORE_INVENTORY"), this.events);
    }
}
