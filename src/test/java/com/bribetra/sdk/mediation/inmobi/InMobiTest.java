/*
 * Robolectric tests drive an InMobiAdapter through setup, ad creation, loading, showing and
 * teardown. Each listener callback is recorded as a string in the shared events list, so every
 * test ends by comparing the exact sequence. setUp builds a started Activity and initializes a
 * fresh adapter with an accountId before each test. Helpers then declare manifest entries through
 * the shadow package manager and wire banner or interstitial adapters to listeners that append to
 * events. Every load and show is followed by ShadowLooper.idleMainLooper() so that callbacks
 * posted to the main looper have run before the assertions.
 */
package com.bribetra.sdk.mediation.inmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;

import com.bribetra.sdk.exception.integration.IntegrationException;
import com.bribetra.sdk.exceptions.config.MissingAdConfigException;
import com.bribetra.sdk.mediation.AdapterError;
import com.bribetra.sdk.mediation.LoadListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapterListener;
import com.bribetra.sdk.model.banner.BannerSize;
import com.inmobi.sdk.InMobiSdk;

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
public class InMobiTest {
    /**
     * Callback log shared by all listeners in a test; JUnit makes a new test instance for each
     * test method, so the list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private InMobiAdapter network;

    @Before
    public void setUp() throws Exception {
        // setup() takes the Activity through create, start and resume, so adapters get a live
        // Activity and package manager.
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        this.network = new InMobiAdapter();
        // The config carries only accountId, and the first test expects InMobiSdk to report that
        // same value afterwards.
        this.network.initialize(this.activity, new JSONObject("{\"accountId\":\"account-1\"}"));
    }

    /** Declares the permissions, and the ad activity unless it is left out. */
    private void integrateInMobi(boolean withActivity) {
        // The mutable PackageInfo is edited in place, so the declared permissions are visible to
        // later package manager queries in the same test.
        PackageInfo info = shadowOf(this.activity.getPackageManager()).getInternalMutablePackageInfo(this.activity.getPackageName());
        // Assigning a new array replaces any earlier permissions, so exactly these two are
        // declared.
        info.requestedPermissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
        if (withActivity) {
            ActivityInfo adActivity = new ActivityInfo();
            adActivity.packageName = this.activity.getPackageName();
            // The last test leaves this entry out and expects validateManifest to throw an
            // IntegrationException, so the manifest check depends on this activity being declared.
            adActivity.name = "com.inmobi.rendering.InMobiAdActivity";
            adActivity.configChanges = ActivityInfo.CONFIG_KEYBOARD_HIDDEN | ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_KEYBOARD
                    | ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE | ActivityInfo.CONFIG_SCREEN_SIZE;
            adActivity.theme = android.R.style.Theme_Translucent_NoTitleBar;
            adActivity.flags = ActivityInfo.FLAG_HARDWARE_ACCELERATED;
            shadowOf(this.activity.getPackageManager()).addOrUpdateActivity(adActivity);
        }
    }

    /**
     * Each call returns a new listener, but all of them write to the same events list; failures
     * log the error type, for example "failed NO_MORE_INVENTORY".
     */
    private LoadListener loadListener() {
        return new LoadListener() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onLoadError(AdapterError error) {
                events.add("failed " + error.type);
            }
        };
    }

    /**
     * Returns an interstitial that is already configured and has both its load and show listeners
     * attached, so a test only calls validateManifest, load or show. Show failures are logged
     * without their error type.
     */
    private InterstitialAdapter interstitial(String placementId) throws Exception {
        InterstitialAdapter interstitial = this.network.createInterstitialAdapter(this.activity);
        interstitial.setConfig(new JSONObject().put("placementId", placementId));
        interstitial.setLoadListener(loadListener());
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
                events.add("show failed");
            }
        });
        return interstitial;
    }

    @Test
    public void networkStartsInMobiAndMakesBannerAndInterstitialAdapters() {
        // Initialization happens in setUp, so the network must already report initialized when the
        // test body starts.
        assertTrue(this.network.isInitialized());
        assertEquals("account-1", InMobiSdk.getAccountId());
        assertTrue(this.network.createBannerAdapter(this.activity, BannerSize.BANNER_320x50, false) instanceof InMobiBannerAdapter);
        assertTrue(this.network.createInterstitialAdapter(this.activity) instanceof InMobiInterstitialAdapter);
        // Rewarded and native formats are expected to come back as null rather than to throw.
        assertNull(this.network.createRewardedAdapter(this.activity));
        assertNull(this.network.createNativeAdapter(this.activity));
    }

    @Test
    public void bannerLoadsReportsClicksAndSizesItsView() throws Exception {
        BannerAdapter banner = this.network.createBannerAdapter(this.activity, BannerSize.BANNER_300x250, true);
        banner.setConfig(new JSONObject("{\"placementId\":\"banner-1\"}"));
        banner.setLoadListener(loadListener());
        // The lambda logs the boolean the adapter passes back; the expected list holds "clicked
        // true", matching the true passed at creation.
        banner.setListener((adapter, enabled) -> events.add("clicked " + enabled));
        banner.load();
        // Runs the tasks posted to the main looper, so a load callback posted there is delivered
        // before isReady and the event list are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(banner.isReady());
        banner.getView().performClick();

        // Expected sizes scale with density: at 1.0 the width is 320 and the height 50, at 2.0
        // they are 640 and 100. Width is truncated by the cast while height is rounded, so at a
        // fractional density the two can differ by one pixel from simple scaling.
        float density = this.activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (320 * density), banner.getView().getLayoutParams().width);
        assertEquals(Math.round(50 * density), banner.getAdSize().height);
        // After destroy the view is expected to be gone, and destroy must log nothing, since the
        // final list holds only the load and the click.
        banner.destroy();
        assertNull(banner.getView());
        assertEquals(List.of("loaded", "clicked true"), this.events);
    }

    @Test
    public void interstitialChecksItsManifestLoadsAndShows() throws Exception {
        // The manifest check needs the ad activity declared, so integration runs before
        // validateManifest.
        integrateInMobi(true);
        InterstitialAdapter interstitial = interstitial("interstitial-1");
        interstitial.validateManifest();
        interstitial.load();
        ShadowLooper.idleMainLooper();
        assertTrue(interstitial.isReady());
        interstitial.show();
        // This second idle delivers the shown and closed callbacks; destroy afterwards must leave
        // isReady false without logging anything.
        ShadowLooper.idleMainLooper();
        interstitial.destroy();

        assertFalse(interstitial.isReady());
        assertEquals(List.of("loaded", "shown", "closed"), this.events);
    }

    @Test
    public void nullConfigsAreRejectedAndAMissingAdActivityFailsTheManifestCheck() throws Exception {
        // Both formats go through the same null check. The interstitial helper has already set an
        // empty placement, so the null config here replaces an existing one.
        for (Object adapter : new Object[]{this.network.createBannerAdapter(this.activity, BannerSize.BANNER_320x50, false), interstitial("")}) {
            try {
                if (adapter instanceof BannerAdapter) {
                    ((BannerAdapter) adapter).setConfig(null);
                } else {
                    ((InterstitialAdapter) adapter).setConfig(null);
                }
                // Reached only if setConfig(null) returned normally instead of throwing
                // MissingAdConfigException.
                fail();
            } catch (MissingAdConfigException expected) {
            }
        }
        // Only the permissions are declared and the ad activity is not, so validateManifest must
        // fail.
        integrateInMobi(false);
        try {
            interstitial("").validateManifest();
            fail();
        } catch (Exception expected) {
            assertTrue(expected instanceof IntegrationException);
            // Exactly one suggested solution is expected, for the one missing activity.
            assertEquals(1, ((IntegrationException) expected).solutions.size());
        }
    }

    @Test
    public void emptyPlacementIsNoFill() throws Exception {
        BannerAdapter banner = this.network.createBannerAdapter(this.activity, BannerSize.BANNER_320x50, false);
        banner.setLoadListener(loadListener());
        // A successful load comes first, then an empty placement on the same adapter. The second
        // load must fail and leave isReady false, so an earlier fill does not carry over.
        banner.setConfig(new JSONObject("{\"placementId\":\"banner-1\"}"));
        banner.load();
        ShadowLooper.idleMainLooper();
        banner.setConfig(new JSONObject("{\"placementId\":\"\"}"));
        banner.load();
        ShadowLooper.idleMainLooper();
        assertFalse(banner.isReady());
        // An interstitial with an empty placement fails the same way; its manifest is not
        // validated, because only load is called.
        interstitial("").load();
        ShadowLooper.idleMainLooper();

        // One "loaded" from the first banner load, then one NO_MORE_INVENTORY failure each from
        // the empty banner placement and the empty interstitial placement.
        assertEquals(List.of("loaded", "failed NO_MORE_INVENTORY", "failed NO_MORE_INVENTORY"), this.events);
    }
}
