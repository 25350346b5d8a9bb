/*
 * Robolectric tests cover MobvistaProvider and the interstitial, rewarded video and native
 * adapters it creates. Each load, click and show callback is appended as a string to the events
 * list, and the full list is compared at the end. setUp initializes the provider with appId,
 * appKey and videoSupport, but the sdk field is only set after start() and after the initializer
 * has been joined. Each adapter is configured with a unitId plus a fixed placementId, checks its
 * manifest through requireManifestEntries, then loads and shows with main-looper idles in between.
 * Native ads are checked for count, per-ad fields and click reporting through both created and
 * registered views.
 */
package com.bribetra.sdk.mediation.mobvista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bribetra.sdk.exception.config.InitException;
import com.bribetra.sdk.exception.config.MissingConfigException;
import com.bribetra.sdk.exception.integration.IntegrationException;
import com.bribetra.sdk.mediation.AdError;
import com.bribetra.sdk.mediation.ProviderAdListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialEventListener;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.mediation.nativead.NativeAdProvider;
import com.bribetra.sdk.mediation.rewardedvideo.RewardVideoAdListener;
import com.bribetra.sdk.mediation.rewardedvideo.RewardVideoAdapter;
import com.mobvista.msdk.out.MobVistaSDKFactory;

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
public class MobvistaTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Built once per test instance; JUnit creates a new instance for each test, so every test
     * starts from a new provider.
     */
    private final MobvistaProvider provider = new MobvistaProvider();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        // videoSupport is set to true; the native test later checks videoEnabled on a loaded ad.
        this.provider.initialize(this.activity, new JSONObject("{\"appId\":\"app-1\",\"appKey\":\"key-1\",\"videoSupport\":true}"));
    }

    /** Declares the permissions that Mobvista needs, and the given activities. */
    private void integrate(ActivityInfo... adActivities) {
        PackageInfo info = shadowOf(this.activity.getPackageManager()).getInternalMutablePackageInfo(this.activity.getPackageName());
        info.requestedPermissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
        // With no arguments only the permissions are declared, which is how the missing-activity
        // test is set up.
        for (ActivityInfo adActivity : adActivities) {
            // The package name is filled in here, so callers only set the name and any attributes
            // they need.
            adActivity.packageName = this.activity.getPackageName();
            shadowOf(this.activity.getPackageManager()).addOrUpdateActivity(adActivity);
        }
    }

    /**
     * Returns an entry with only its name set; callers add orientation, config changes or theme as
     * needed, and integrate fills in the package name.
     */
    private static ActivityInfo adActivity(String name) {
        ActivityInfo adActivity = new ActivityInfo();
        adActivity.name = name;
        return adActivity;
    }

    /**
     * All three formats report load outcomes here; failures log type and message, for example
     * "failed UNKNOWN No ad" for an empty unit.
     */
    private ProviderAdListener loadListener() {
        return new ProviderAdListener() {
            public void onLoaded() {
                events.add("loaded");
            }

            public void onLoadFailed(AdError error) {
                events.add("failed " + error.type + " " + error.getMessage());
            }
        };
    }

    /**
     * Every unit shares the same placementId and only unitId varies; the native test expects the
     * unitId to appear in the ad titles.
     */
    private static JSONObject unit(String unitId) throws Exception {
        return new JSONObject().put("unitId", unitId).put("placementId", "placement-1");
    }

    @Test
    public void providerStartsTheSdkOnlyWhenStartedAndCreatesItsAdapters() throws Exception {
        assertTrue(this.provider.isInitialized());
        // Initialization alone must leave sdk null; it is only set after start() runs.
        assertNull(this.provider.sdk);
        this.provider.start(this.activity);
        // join() blocks until the initializer finishes; without it the identity check on sdk could
        // run before the field is set.
        this.provider.getInitializer().join();
        assertSame(MobVistaSDKFactory.getMobVistaSDK(), this.provider.sdk);
        // The casts show which classes the provider returns for each format and confirm that each
        // one keeps the Activity passed in.
        assertSame(this.activity, ((InterstitialAd2) this.provider.createInterstitialAdapter(this.activity)).activity);
        assertSame(this.activity, ((RewardVideoAd) this.provider.createRewardVideoAdapter(this.activity)).activity);
        assertSame(this.provider, this.provider.createNativeAdapter(this.activity).getProvider());
    }

    @Test
    public void interstitialChecksTheManifestLoadsAndShows() throws Exception {
        ActivityInfo adActivity = adActivity("com.mobvista.msdk.interstitial.view.MVInterstitialActivity");
        // The declared activity is given portrait orientation, and requireManifestEntries must
        // then pass without throwing.
        adActivity.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        integrate(adActivity);
        InterstitialAdapter interstitial = this.provider.createInterstitialAdapter(this.activity);
        interstitial.loadConfig(unit("unit-1"));
        interstitial.setLoadListener(loadListener());
        interstitial.setShowListener(new InterstitialEventListener() {
            public void onClick(InterstitialAdapter adapter) {
                events.add("clicked");
            }

            public void onShowFailed(InterstitialAdapter adapter, AdError error) {
                events.add("show failed");
            }

            public void onShown() {
                events.add("shown");
            }

            public void onClosed(Object adapter) {
                events.add("closed");
            }
        });
        // Called before load; when the activity is missing it throws IntegrationException, as the
        // next test shows.
        interstitial.requireManifestEntries();
        interstitial.load();
        ShadowLooper.idleMainLooper();
        assertTrue(interstitial.isLoaded());
        interstitial.show();
        ShadowLooper.idleMainLooper();
        // reset() is expected to clear the loaded state without logging anything.
        interstitial.reset();

        assertFalse(interstitial.isLoaded());
        assertEquals(List.of("loaded", "shown", "closed"), this.events);
    }

    @Test
    public void interstitialNeedsItsActivityInTheManifest() {
        // No arguments means permissions only and no activity, so one solution line must name the
        // missing interstitial activity.
        integrate();
        IntegrationException error = assertThrows(IntegrationException.class,
                () -> this.provider.createInterstitialAdapter(this.activity).requireManifestEntries());
        assertEquals(List.of("- Declare the activity com.mobvista.msdk.interstitial.view.MVInterstitialActivity in your manifest."),
                error.solutions);
    }

    @Test
    public void rewardedVideoChecksTheManifestLoadsAndShows() throws Exception {
        ActivityInfo adActivity = adActivity("com.mobvista.msdk.reward.player.MVRewardVideoActivity");
        adActivity.configChanges = ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_KEYBOARD_HIDDEN | ActivityInfo.CONFIG_SCREEN_SIZE;
        adActivity.theme = android.R.style.Theme_NoTitleBar_Fullscreen;
        integrate(adActivity);
        RewardVideoAdapter rewarded = this.provider.createRewardVideoAdapter(this.activity);
        rewarded.loadConfig(unit("unit-2"));
        rewarded.setLoadListener(loadListener());
        rewarded.setShowListener(new RewardVideoAdListener() {
            public void onClicked(RewardVideoAdapter adapter) {
                events.add("clicked");
            }

            public void onShowFailed(RewardVideoAdapter adapter, AdError error) {
                events.add("show failed");
            }

            public void onShown() {
                events.add("shown");
            }

            public void onClosed(Object adapter) {
                events.add("closed");
            }
        });
        // The rewarded adapter is never reset, so isLoaded must turn false from the show alone.
        rewarded.requireManifestEntries();
        rewarded.load();
        ShadowLooper.idleMainLooper();
        assertTrue(rewarded.isLoaded());
        rewarded.show();
        ShadowLooper.idleMainLooper();

        assertFalse(rewarded.isLoaded());
        assertEquals(List.of("loaded", "shown", "closed"), this.events);
    }

    @Test
    public void nativeLoadsAdsAndReportsClicksOnTheirViews() throws Exception {
        NativeAdProvider adapter = this.provider.createNativeAdapter(this.activity);
        adapter.loadConfig(unit("unit-3"));
        // Two ads are requested; the asserts read the second one, at index 1, whose title and
        // cover carry that index.
        adapter.setAdCount(2);
        adapter.setLoadListener(loadListener());
        adapter.setShowListener(ad -> events.add("clicked " + ad.getTitle()));
        adapter.load();
        ShadowLooper.idleMainLooper();
        assertEquals(2, adapter.getAds().size());
        MediationNativeAd ad = adapter.getAds().get(1);
        assertTrue(ad.videoEnabled);
        assertEquals("https://ads.example/unit-3/1/image.png", ad.cover.url);

        // A click on a view made by createView is logged without any registerView call, giving the
        // first of the two click entries.
        adapter.createView(this.activity, ad, null, new ViewGroup.LayoutParams(300, 250)).performClick();
        FrameLayout container = new FrameLayout(this.activity);
        adapter.registerView(ad, container);
        // This click on the registered container gives the second logged click; the click after
        // unregisterView is not logged.
        container.performClick();
        adapter.unregisterView(ad);
        container.performClick();
        // After release, both the binding's viewGroup and the ad list are expected to be empty.
        adapter.release();

        assertNull(ad.binding.viewGroup);
        assertFalse(adapter.hasAds());
        assertEquals(List.of("loaded", "clicked App unit-3/1", "clicked App unit-3/1"), this.events);
    }

    @Test
    public void missingConfigsAreRefused() {
        assertThrows(MissingConfigException.class, () -> this.provider.createInterstitialAdapter(this.activity).loadConfig(null));
        assertThrows(MissingConfigException.class, () -> this.provider.createRewardVideoAdapter(this.activity).loadConfig(null));
        assertThrows(MissingConfigException.class, () -> this.provider.createNativeAdapter(this.activity).loadConfig(null));
        // A null provider config throws InitException rather than MissingConfigException; a fresh
        // provider is used so the one from setUp stays initialized.
        assertThrows(InitException.class, () -> new MobvistaProvider().initialize(this.activity, null));
    }

    @Test
    public void emptyUnitIsNoAd() throws Exception {
        InterstitialAdapter interstitial = this.provider.createInterstitialAdapter(this.activity);
        // An empty unitId is expected to fail with type UNKNOWN and the message "No ad", leaving
        // the interstitial not loaded.
        interstitial.loadConfig(unit(""));
        interstitial.setLoadListener(loadListener());
        interstitial.load();
        ShadowLooper.idleMainLooper();

        assertFalse(interstitial.isLoaded());
        assertEquals(List.of("failed UNKNOWN No ad"), this.events);
    }
}
