/*
 * Tests the DoubleClick mediation provider and its banner and interstitial adapters under
 * Robolectric. setUp builds a resumed activity and a provider configured with child-directed and
 * family flags plus required and optional permissions. Each test creates adapters from that
 * provider, gives them a JSON config, and logs listener callbacks as strings in events. It then
 * compares the whole list, so both which callbacks fire and their order are checked. Loads and
 * shows are followed by idling the main looper so posted callbacks run before the asserts.
 * integrate() must run before any integration check that is expected to pass.
 */
package com.bribetra.sdk.mediation.doubleclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.bribetra.sdk.exception.integration.IntegrationException;
import com.bribetra.sdk.exception.mediation.MissingConfigException;
import com.bribetra.sdk.mediation.AdapterLoadListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.model.Size;
import com.bribetra.sdk.model.TargetingInfo;
import com.bribetra.sdk.model.ad.BannerSize;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DoubleClickTest {
    /**
     * Log of callbacks, compared as a whole list; JUnit 4 creates a fresh test instance for each
     * test method, so each test starts with it empty.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private DoubleClickProvider provider;

    @Before
    public void setUp() throws Exception {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        this.provider = new DoubleClickProvider();
        // The childDirected and designedForFamilies flags set here are what
        // providerBuildsRequestsFromSettingsAndTargeting later expects on the built request.
        this.provider.loadConfig(this.activity, new JSONObject("{\"childDirected\":true,\"designedForFamilies\":true,"
                + "\"requirements\":[\"android.permission.INTERNET\"],\"optionalRequirements\":[\"android.permission.CAMERA\"]}"));
    }

    /** Declares in the app's manifest what DoubleClick needs. */
    private void integrate() {
        // Edits the package info that the shadow package manager returns, so later manifest checks
        // see these permissions, metadata and activity as if the app declared them.
        PackageInfo info = shadowOf(this.activity.getPackageManager()).getInternalMutablePackageInfo(this.activity.getPackageName());
        info.requestedPermissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.google.android.gms.version", 12451000);
        // Declares the ad activity with a translucent theme and the config-change flags OR-ed into
        // one bitmask; interstitialChecksItsManifestLoadsAndShows relies on this entry for its
        // integration checks to pass.
        ActivityInfo adActivity = new ActivityInfo();
        adActivity.packageName = this.activity.getPackageName();
        adActivity.name = "com.google.android.gms.ads.AdActivity";
        adActivity.theme = android.R.style.Theme_Translucent;
        adActivity.configChanges = ActivityInfo.CONFIG_KEYBOARD | ActivityInfo.CONFIG_KEYBOARD_HIDDEN | ActivityInfo.CONFIG_ORIENTATION
                | ActivityInfo.CONFIG_SCREEN_LAYOUT | ActivityInfo.CONFIG_UI_MODE | ActivityInfo.CONFIG_SCREEN_SIZE
                | ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE;
        shadowOf(this.activity.getPackageManager()).addOrUpdateActivity(adActivity);
    }

    /**
     * Logs load outcomes as "loaded" or as "failed " plus the error type, for example "failed
     * NO_MORE_INVENTORY".
     */
    private AdapterLoadListener loadListener() {
        return new AdapterLoadListener() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onAdFailed(MediationError error) {
                events.add("failed " + error.type);
            }
        };
    }

    @Test
    public void providerBuildsRequestsFromSettingsAndTargeting() {
        TargetingInfo targeting = new TargetingInfo();
        targeting.gender = TargetingInfo.Gender.FEMALE;
        // Date(0) is the epoch; the built request must carry an equal Date.
        targeting.birthday = new Date(0);
        this.provider.setTargetingInfo(targeting);

        PublisherAdRequest request = this.provider.createRequestBuilder().buildRequest();
        assertEquals(PublisherAdRequest.GENDER_FEMALE, request.gender);
        assertEquals(new Date(0), request.birthday);
        assertTrue(request.childDirected);
        assertTrue(request.designedForFamilies);
        // The family flag must also be copied into the AdMob network extras bundle under
        // is_designed_for_families, not only into the request field.
        assertTrue(request.networkExtras.get(AdMobAdapter.class).getBoolean("is_designed_for_families"));
        assertTrue(this.provider.createBannerAdapter(this.activity, BannerSize.BANNER_AUTO, false) instanceof DoubleClickBannerAdapter);
        assertTrue(this.provider.createInterstitialAdapter(this.activity) instanceof DoubleClickInterstitialAdapter);
    }

    @Test
    public void bannerLoadsReportsClicksAndSizesItsView() throws Exception {
        BannerAdapter banner = this.provider.createBannerAdapter(this.activity, BannerSize.BANNER_300x250, true);
        banner.loadConfig(new JSONObject("{\"adUnitId\":\"banner-unit\"}"));
        banner.setLoadListener(loadListener());
        banner.setListener((adapter, enabled) -> events.add("clicked " + enabled));
        banner.load();
        // Runs queued main-looper work so "loaded" is recorded first; the next line then fires the
        // view's onAdLeftApplication, which the test expects to reach the banner listener as
        // "clicked true".
        ShadowLooper.idleMainLooper();
        ((PublisherAdView) banner.getView()).getAdListener().onAdLeftApplication();

        assertTrue(banner.isReady());
        float density = this.activity.getResources().getDisplayMetrics().density;
        // The size is in pixels: at density 2.0 the 300x250 banner must report 600 by 500, each
        // rounded with Math.round.
        Size size = (Size) banner.getSize();
        assertEquals(Math.round(300 * density), size.width);
        assertEquals(Math.round(250 * density), size.height);
        // Reloading the same adapter with the adUnitId emptied must fail with NO_MORE_INVENTORY
        // and clear the ready state left by the first load.
        banner.loadConfig(new JSONObject("{\"adUnitId\":\"\"}"));
        banner.load();
        ShadowLooper.idleMainLooper();
        assertFalse(banner.isReady());
        assertEquals(List.of("loaded", "clicked true", "failed NO_MORE_INVENTORY"), this.events);
    }

    @Test
    public void interstitialChecksItsManifestLoadsAndShows() throws Exception {
        integrate();
        InterstitialAdapter interstitial = this.provider.createInterstitialAdapter(this.activity);
        interstitial.loadConfig(new JSONObject("{\"adUnitId\":\"interstitial-unit\"}"));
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
        // The adapter check runs first, then the provider check on the application context;
        // neither may throw once integrate() has declared the manifest entries.
        interstitial.checkIntegration();
        this.provider.checkIntegration(this.activity.getApplicationContext());
        interstitial.load();
        ShadowLooper.idleMainLooper();
        assertTrue(interstitial.isReady());
        interstitial.show();
        ShadowLooper.idleMainLooper();
        // destroy must clear readiness; the expected list has no "clicked" because no click is
        // simulated here.
        interstitial.destroy();

        assertFalse(interstitial.isReady());
        assertEquals(List.of("loaded", "shown", "closed"), this.events);
    }

    @Test
    public void integrationChecksRefuseAManifestWithoutDoubleClick() {
        // Without integrate(), both checks must throw an IntegrationException; the cast makes any
        // other exception type fail with a ClassCastException, and fail() throws an
        // AssertionError, which is not an Exception and so escapes this catch.
        try {
            this.provider.createInterstitialAdapter(this.activity).checkIntegration();
            fail();
        } catch (Exception expected) {
            // The adapter-level check offers four solutions, the provider-level check only one.
            assertEquals(4, ((IntegrationException) expected).solutions.size());
        }
        try {
            this.provider.checkIntegration(this.activity.getApplicationContext());
            fail();
        } catch (Exception expected) {
            assertEquals(1, ((IntegrationException) expected).solutions.size());
        }
    }

    @Test
    public void nullAdapterConfigsAreMissing() throws Exception {
        try {
            // A null adapter config must throw MissingConfigException for both adapter kinds,
            // before any load.
            this.provider.createBannerAdapter(this.activity, BannerSize.BANNER_320x50, false).loadConfig(null);
            fail();
        } catch (MissingConfigException expected) {
        }
        try {
            this.provider.createInterstitialAdapter(this.activity).loadConfig(null);
            fail();
        } catch (MissingConfigException expected) {
        }
    }
}
