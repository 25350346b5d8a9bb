/*
 * Tests the Flurry mediation network and its banner, interstitial, rewarded and native adapters
 * under Robolectric. setUp starts a network with API key key-1 and video enabled. Tests create
 * adapters from it, configure each with an adSpace JSON object, and log delegate and listener
 * callbacks as strings in events. They compare the full list, which checks both which callbacks
 * fire and their order. FlurryAgent's static getters are read to see what the network passed on
 * for consent and user info, and the main looper is idled after loads and shows so posted
 * callbacks are recorded before the asserts.
 */
package com.bribetra.sdk.mediation.flurry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.bribetra.sdk.exception.mediation.InvalidAdapterConfigException;
import com.bribetra.sdk.exceptions.config.InvalidAdConfigException;
import com.bribetra.sdk.mediation.AdapterDelegate;
import com.bribetra.sdk.mediation.AdapterError;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapterListener;
import com.bribetra.sdk.model.UserInfo;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.consent.ConsentStatus;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryFullscreenTakeoverActivity;
import com.flurry.android.ads.FlurryGender;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlurryTest {
    /**
     * Fresh for each test, since JUnit 4 creates a new instance for each test method.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FlurryNetwork network;

    @Before
    public void setUp() throws Exception {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        this.network = startNetwork("key-1");
    }

    /**
     * Each call builds a separate network; nativeLoadFailsWithoutAFlurrySession uses this to get
     * one with a different key from setUp's.
     */
    private FlurryNetwork startNetwork(String apiKey) throws Exception {
        FlurryNetwork flurry = new FlurryNetwork();
        flurry.initialize(this.activity, new JSONObject().put("apiKey", apiKey).put("videoEnabled", true));
        return flurry;
    }

    /**
     * Every adapter config in these tests holds only the ad space name, for example
     * {"adSpace":"banner-space"}.
     */
    private static JSONObject adSpace(String name) throws Exception {
        return new JSONObject().put("adSpace", name);
    }

    private AdapterDelegate delegate() {
        return new AdapterDelegate() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            // Load errors are logged as type and message, so tests match the exact message text.
            public void onLoadError(AdapterError error) {
                events.add("error " + error.type + " " + error.getMessage());
            }
        };
    }

    @Test
    public void networkStartsFlurryWithTheConsentAndCreatesAdapters() {
        // Consent is set before the initializer runs; the test then expects FlurryAgent to hold
        // both the API key and consent as Boolean.TRUE.
        this.network.getConsentManager().setConsentStatus(ConsentStatus.ACCEPTED);
        this.network.getInitializer().run();

        assertTrue(this.network.isInitialized());
        assertEquals("key-1", FlurryAgent.getApiKey());
        assertEquals(Boolean.TRUE, FlurryAgent.getConsent());
        assertTrue(this.network.createBannerAdapter(this.activity, BannerSize.BANNER_320x50, false) instanceof FlurryBannerAdapter);
        assertTrue(this.network.createInterstitialAdapter(this.activity) instanceof FlurryInterstitialAdapter);
        // Rewarded and native adapters are checked by the network they report rather than by their
        // class.
        assertSame(this.network, this.network.createRewardedAdapter(this.activity).getNetwork());
        assertSame(this.network, this.network.createNativeAdapter(this.activity).getNetwork());
    }

    @Test
    public void userInfoGoesToFlurry() {
        UserInfo info = new UserInfo();
        info.age = 31;
        info.gender = UserInfo.Gender.FEMALE;
        // Age and gender must reach FlurryAgent; the gender is compared by Flurry's numeric code
        // for FEMALE.
        this.network.setUserInfo(info);

        assertEquals(31, FlurryAgent.getAge());
        assertEquals(FlurryGender.FEMALE.getCode(), FlurryAgent.getGender());
    }

    @Test
    public void bannerLoadsDisplaysAndReportsClicks() throws Exception {
        BannerAdapter banner = this.network.createBannerAdapter(this.activity, BannerSize.BANNER_320x50, true);
        banner.initialize(adSpace("banner-space"));
        banner.setDelegate(delegate());
        banner.setBannerListener((adapter, enabled) -> events.add("clicked " + enabled));
        banner.load();
        ShadowLooper.idleMainLooper();
        assertTrue(banner.isReady());
        // display returns the banner view; performClick on it is expected to reach the banner
        // listener as "clicked true".
        View view = banner.display();
        view.performClick();

        // Sizes are in pixels: at density 2.0 the 320x50 banner gives a layout width of 640 and an
        // ad height of 100, each rounded with Math.round.
        float density = this.activity.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(320 * density), view.getLayoutParams().width);
        assertEquals(Math.round(50 * density), banner.getAdSize().height);
        // destroy must clear readiness.
        banner.destroy();
        assertFalse(banner.isReady());
        assertEquals(List.of("loaded", "clicked true"), this.events);
    }

    /**
     * Shared by both interstitial tests; it returns an adapter whose load has already been logged
     * as "loaded".
     */
    private InterstitialAdapter loadInterstitial() throws Exception {
        InterstitialAdapter interstitial = this.network.createInterstitialAdapter(this.activity);
        interstitial.initialize(adSpace("interstitial-space"));
        interstitial.setDelegate(delegate());
        interstitial.setInterstitialListener(new InterstitialListener() {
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
        interstitial.load();
        ShadowLooper.idleMainLooper();
        return interstitial;
    }

    @Test
    public void interstitialLoadsShowsAndCloses() throws Exception {
        InterstitialAdapter interstitial = loadInterstitial();
        assertTrue(interstitial.isReady());
        interstitial.show();
        ShadowLooper.idleMainLooper();
        interstitial.destroy();

        assertFalse(interstitial.isReady());
        assertEquals(List.of("loaded", "shown", "closed"), this.events);
    }

    @Test
    public void interstitialClosesWhenTheTakeoverActivityFinishesBeforeFlurrysClose() throws Exception {
        InterstitialAdapter interstitial = loadInterstitial();
        // The takeover activity is created and resumed before show so the test can finish and stop
        // it by hand.
        ActivityController<FlurryFullscreenTakeoverActivity> takeover =
                Robolectric.buildActivity(FlurryFullscreenTakeoverActivity.class).setup();
        interstitial.show();
        // Finishing, pausing and stopping the takeover before the looper idles must give "closed"
        // before "shown" in the expected list. The adapter therefore has to report the close when
        // the takeover ends rather than wait for Flurry's own close event.
        takeover.get().finish();
        takeover.pause().stop();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("loaded", "closed", "shown"), this.events);
    }

    @Test
    public void rewardedRewardsTheCompletedVideo() throws Exception {
        // Declares the INTERNET permission and the takeover activity in the app's package info, so
        // that validateManifest below finds them; the test fails if it throws.
        shadowOf(this.activity.getPackageManager()).getInternalMutablePackageInfo(this.activity.getPackageName())
                .requestedPermissions = new String[]{Manifest.permission.INTERNET};
        ActivityInfo takeover = new ActivityInfo();
        takeover.packageName = this.activity.getPackageName();
        takeover.name = FlurryFullscreenTakeoverActivity.class.getName();
        shadowOf(this.activity.getPackageManager()).addOrUpdateActivity(takeover);

        RewardedAdapter rewarded = this.network.createRewardedAdapter(this.activity);
        rewarded.setConfig(adSpace("rewarded-space"));
        rewarded.setLoadListener(delegate());
        rewarded.setListener(new RewardedAdapterListener() {
            public void onAdOpened() {
                events.add("opened");
            }

            public void onRewarded() {
                events.add("rewarded");
            }

            // Left-application events are not logged, so they never appear in the expected list.
            public void onAdLeftApplication(RewardedAdapter adapter) {
            }

            public void onAdClosed(RewardedAdapter adapter) {
                events.add("closed");
            }
        });
        rewarded.validateManifest();
        rewarded.load();
        ShadowLooper.idleMainLooper();
        assertTrue(rewarded.isReady());
        rewarded.show();
        ShadowLooper.idleMainLooper();
        rewarded.destroy();

        assertFalse(rewarded.isReady());
        // The reward must be reported after the ad opens and before it closes.
        assertEquals(List.of("loaded", "opened", "rewarded", "closed"), this.events);
    }

    private NativeAdapter loadNative(FlurryNetwork flurry) throws Exception {
        // The initializer runs before the adapter is created, so Flurry is started with this
        // network's API key before the native load.
        flurry.getInitializer().run();
        NativeAdapter adapter = flurry.createNativeAdapter(this.activity);
        adapter.initialize(adSpace("native-space"));
        adapter.setDelegate(delegate());
        adapter.setNativeAdListener(ad -> events.add("clicked " + ad.getTitle()));
        adapter.load();
        ShadowLooper.idleMainLooper();
        return adapter;
    }

    @Test
    public void nativeMapsTheAssetsAndTracksClicks() throws Exception {
        NativeAdapter adapter = loadNative(this.network);
        MediationNativeAd ad = adapter.getAds().get(0);
        // Every asset is derived from the ad space name: native-space gives "Headline
        // native-space" and URLs under a native-space path. The rating is compared within 1e-6.
        assertEquals("Headline native-space", ad.getTitle());
        assertEquals("Summary native-space", ad.getDescription());
        assertEquals("Install native-space", ad.getCallToAction());
        assertEquals(0.9f, ad.rating, 1e-6);
        assertEquals("https://ads.example/native-space/icon.png", ad.icon.url);
        assertEquals("https://ads.example/native-space/cover.png", ad.cover.url);
        assertEquals("https://ads.example/native-space/video.mp4", ad.video.url);

        FrameLayout container = new FrameLayout(this.activity);
        adapter.registerAdView(ad, container);
        // Only the click made while the view is registered is reported; the click after
        // unregisterAdView must produce no event.
        container.performClick();
        adapter.unregisterAdView(ad);
        container.performClick();
        // destroy must leave the adapter not loaded.
        adapter.destroy();

        assertFalse(adapter.isLoaded());
        assertEquals(List.of("loaded", "clicked Headline native-space"), this.events);
    }

    @Test
    public void nativeLoadFailsWithoutAFlurrySession() throws Exception {
        // A network started with an empty key gives no Flurry session, so the load must report
        // NO_MORE_INVENTORY with this exact message and log no "loaded".
        NativeAdapter adapter = loadNative(startNetwork(""));

        assertFalse(adapter.isLoaded());
        assertEquals(List.of("error NO_MORE_INVENTORY No session available to load Flurry ad."), this.events);
    }

    @Test
    public void nullAdapterConfigsAreRejected() throws Exception {
        // A null config is rejected when it is set, before any load; banner and rewarded adapters
        // throw different exception types from different packages.
        try {
            this.network.createBannerAdapter(this.activity, BannerSize.BANNER_320x50, false).initialize(null);
            fail();
        } catch (InvalidAdapterConfigException expected) {
        }
        try {
            this.network.createRewardedAdapter(this.activity).setConfig(null);
            fail();
        } catch (InvalidAdConfigException expected) {
        }
    }
}
