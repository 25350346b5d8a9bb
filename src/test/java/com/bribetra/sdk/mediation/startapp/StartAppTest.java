/*
 * Tests the StartApp provider and its banner and interstitial adapters under Robolectric,
 * recording callbacks as strings in a shared events list. setUp declares the internet and
 * network-state permissions. start then configures the provider with an appId, initializes it and
 * joins the init thread, so adapters created afterwards see a finished start. An empty appId makes
 * later loads fail with "No ads", and declare registers the SDK's activities so the manifest check
 * can pass. Failure tags include the error type and message, so a change in error mapping shows up
 * as a string mismatch.
 */
package com.bribetra.sdk.mediation.startapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.bribetra.sdk.exception.adapter.UnsupportedSizeException;
import com.bribetra.sdk.exception.integration.IntegrationException;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.banner.BannerAdapterListener;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapterListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationAdapter;
import com.bribetra.sdk.model.type.BannerSize;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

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
public class StartAppTest {
    /**
     * Package prefix joined to the activity names passed to declare.
     */
    private static final String PACKAGE = "com.startapp.android.publish.";
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private StartAppProvider provider;

    @Before
    public void setUp() {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Declares the two permissions in the shadow package info, as an app manifest would.
        shadowOf(this.activity.getPackageManager()).getInternalMutablePackageInfo(this.activity.getPackageName())
                .requestedPermissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
        this.provider = new StartAppProvider();
    }

    /**
     * getInitTask returns the thread that initialize started. Joining it makes the start complete
     * before the test goes on.
     */
    private void start(String appId) throws Exception {
        this.provider.configure(this.activity, new JSONObject().put("appId", appId));
        this.provider.initialize(this.activity);
        this.provider.getInitTask().join();
    }

    /**
     * Registers an activity under the SDK package with the given theme and with orientation,
     * keyboard-hidden and screen-size config changes, the entry the integration check looks up.
     */
    private void declare(String name, int theme) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = this.activity.getPackageName();
        info.name = PACKAGE + name;
        info.theme = theme;
        info.configChanges = ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_KEYBOARD_HIDDEN | ActivityInfo.CONFIG_SCREEN_SIZE;
        shadowOf(this.activity.getPackageManager()).addOrUpdateActivity(info);
    }

    /**
     * Failure tags include the error type and message, for example "failed UNKNOWN No ads".
     */
    private AdapterListener adapterListener() {
        return new AdapterListener() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onAdFailed(MediationError error) {
                events.add("failed " + error.type + " " + error.getMessage());
            }
        };
    }

    /**
     * Creates an interstitial from the provider and attaches the recording load listener plus a
     * display listener whose show errors also include the type and message.
     */
    private InterstitialMediationAdapter interstitial() {
        InterstitialMediationAdapter interstitial = (InterstitialMediationAdapter) this.provider.createInterstitialAdapter(this.activity);
        interstitial.setAdapterListener(adapterListener());
        interstitial.setInterstitialListener(new InterstitialAdapterListener() {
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
                events.add("show error " + error.type + " " + error.getMessage());
            }
        });
        return interstitial;
    }

    @Test
    public void providerInitializesStartAppWhenTheCoreAsksAfterConfigure() throws Exception {
        // Before configure there is nothing to start, so initialize creates no init task.
        this.provider.initialize(this.activity);
        assertNull(this.provider.getInitTask());
        // With an empty appId the start still completes, but the load that follows fails with "No
        // ads".
        start("");
        this.interstitial().loadAd();
        ShadowLooper.idleMainLooper();

        this.provider = new StartAppProvider();
        // configure creates the init thread without starting it, as its NEW state shows;
        // initialize is what runs it.
        this.provider.configure(this.activity, new JSONObject("{\"appId\":\"app-1\"}"));
        assertEquals(Thread.State.NEW, this.provider.getInitTask().getState());
        this.provider.initialize(this.activity);
        this.provider.getInitTask().join();
        this.interstitial().loadAd();
        ShadowLooper.idleMainLooper();

        assertTrue(this.provider.isConfigured());
        // Only banner and interstitial adapters are supported here; the rewarded factory returns
        // null.
        assertTrue(this.provider.createBannerAdapter(this.activity, BannerSize.BANNER_AUTO, false) instanceof StartAppBannerAdapter);
        assertNull(this.provider.createRewardedAdapter(this.activity));
        // The first entry comes from the provider with the empty appId, the second from the
        // configured one.
        assertEquals(List.of("failed UNKNOWN No ads", "loaded"), this.events);
    }

    @Test
    public void bannerLoadsShowsReportsClicksAndIsDestroyed() throws Exception {
        start("app-1");
        // The test passes true as the last argument and expects the click to report enabled as
        // true.
        BannerMediationAdapter banner = this.provider.createBannerAdapter(this.activity, BannerSize.BANNER_320x50, true);
        banner.setAdapterListener(adapterListener());
        banner.setBannerAdapterListener(new BannerAdapterListener() {
            public void onBannerClicked(BannerAdapter adapter, boolean muted) {
            }

            // Only the BannerMediationAdapter overload records anything, so the expected click
            // arrives through that overload.
            public void onBannerClicked(BannerMediationAdapter adapter, boolean enabled) {
                events.add("clicked " + enabled);
            }
        });
        banner.loadAd();
        ShadowLooper.idleMainLooper();
        View view = banner.getView();
        view.performClick();

        assertTrue(banner.isAdLoaded());
        assertEquals(View.VISIBLE, view.getVisibility());
        // A 320x50 banner must be 50 dp tall, converted to pixels with the display density and
        // rounded. At density 2.0 that would be 100 px.
        assertEquals(Math.round(50 * this.activity.getResources().getDisplayMetrics().density), view.getLayoutParams().height);
        // After destroy the adapter reports not loaded, and a further loadAd neither loads an ad
        // nor fires an event.
        banner.destroy();
        assertFalse(banner.isAdLoaded());
        banner.loadAd();
        assertFalse(banner.isAdLoaded());
        assertEquals(List.of("loaded", "clicked true"), this.events);
    }

    @Test
    public void unsupportedBannerSizeThrowsAndLoadsNothing() throws Exception {
        start("app-1");
        // 300x250 is not a size this adapter accepts, so loadAd throws synchronously. Idling the
        // looper afterwards proves that no callback was queued.
        BannerMediationAdapter banner = this.provider.createBannerAdapter(this.activity, BannerSize.BANNER_300x250, false);
        banner.setAdapterListener(adapterListener());
        try {
            banner.loadAd();
            fail();
        } catch (UnsupportedSizeException expected) {
        }
        ShadowLooper.idleMainLooper();

        assertFalse(banner.isAdLoaded());
        assertEquals(List.of(), this.events);
    }

    @Test
    public void interstitialChecksTheManifestLoadsAndShows() throws Exception {
        start("app-1");
        // All three activities are declared before verifyIntegration, the overlay one with a
        // translucent theme.
        declare("ads.list3d.List3DActivity", android.R.style.Theme);
        declare("adsCommon.activities.OverlayActivity", android.R.style.Theme_Translucent);
        declare("adsCommon.activities.FullScreenActivity", android.R.style.Theme);
        InterstitialMediationAdapter interstitial = interstitial();
        interstitial.verifyIntegration();
        interstitial.loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(interstitial.isAdLoaded());
        // Showing consumes the ad, so isAdLoaded turns false and the display listener reports
        // shown, then closed.
        interstitial.show();
        ShadowLooper.idleMainLooper();

        assertFalse(interstitial.isAdLoaded());
        assertEquals(List.of("loaded", "shown", "closed"), this.events);
    }

    @Test
    public void manifestWithoutTheActivitiesFailsTheCheck() {
        try {
            // With no activities declared, the check throws an IntegrationException with three
            // solutions, and the third names FullScreenActivity. Any other exception type fails
            // the test through the cast.
            interstitial().verifyIntegration();
            fail();
        } catch (Exception e) {
            assertEquals(3, ((IntegrationException) e).solutions.size());
            assertTrue(((IntegrationException) e).solutions.get(2).contains("FullScreenActivity"));
        }
    }

    @Test
    public void showErrorsAreMappedByReason() throws Exception {
        // The empty appId leaves nothing loaded, so show reports AD_NOT_READY as an INTEGRATION
        // error.
        start("");
        InterstitialMediationAdapter interstitial = interstitial();
        interstitial.loadAd();
        ShadowLooper.idleMainLooper();
        interstitial.show();
        ShadowLooper.idleMainLooper();
        // The display listener is private, so it is read by reflection so that display failures
        // can be fed to it directly. Renaming that field breaks this test.
        Field field = StartAppInterstitialAdapter.class.getDeclaredField("adDisplayListener");
        field.setAccessible(true);
        AdDisplayListener listener = (AdDisplayListener) field.get(interstitial);
        // NETWORK_PROBLEM maps to a NETWORK error and AD_EXPIRED to UNKNOWN. Each message is the
        // reason name, a dash, then the ad's error message.
        for (Ad.NotDisplayedReason reason : new Ad.NotDisplayedReason[]{Ad.NotDisplayedReason.NETWORK_PROBLEM, Ad.NotDisplayedReason.AD_EXPIRED}) {
            listener.adNotDisplayed(new Ad() {
                {
                    this.notDisplayedReason = reason;
                    this.errorMessage = "msg";
                }
            });
        }
        // A null ad produces an UNKNOWN error whose message is UNKNOWN.
        listener.adNotDisplayed(null);

        assertEquals(List.of("failed UNKNOWN No ads", "show error INTEGRATION AD_NOT_READY - The ad is not ready",
                "show error NETWORK NETWORK_PROBLEM - msg", "show error UNKNOWN AD_EXPIRED - msg", "show error UNKNOWN UNKNOWN"), this.events);
    }
}
