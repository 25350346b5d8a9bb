/*
 * Robolectric tests cover MailRuAdapter and its banner, interstitial and native adapters. Load
 * results, clicks and show events are recorded as strings in the events list, and the full list is
 * compared at the end of each test. The network is a field configured in setUp with an empty JSON
 * object; adapters are configured by a slotId, and slot 0 is expected to give no ad. Manifest
 * entries are declared through Robolectric's shadow package manager before the interstitial's
 * initialize(), which runs the manifest check. Teardown is covered too: after destroy, isReady
 * stays false even when loadAd is called again.
 */
package com.bribetra.sdk.mediation.mailru;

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
import android.widget.FrameLayout;

import com.bribetra.sdk.error.adapter.MissingConfigException;
import com.bribetra.sdk.error.adapter.NetworkConfigException;
import com.bribetra.sdk.exception.integration.IntegrationException;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationEventListener;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapterListener;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.model.AdInfo;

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
public class MailRuTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Created as a field rather than in setUp; JUnit builds a new test instance for every test, so
     * each test still gets a fresh network.
     */
    private final MailRuAdapter network = new MailRuAdapter();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty config object is enough for isConfigured; missingConfigsAreRefused shows that
        // only a null config is refused.
        this.network.loadConfig(this.activity, new JSONObject());
    }

    /** Declares the permissions that myTarget needs, and its activity if asked. */
    private void integrate(boolean withActivity) {
        // Editing the package info in place makes the permissions visible to the adapter's later
        // manifest check.
        PackageInfo info = shadowOf(this.activity.getPackageManager()).getInternalMutablePackageInfo(this.activity.getPackageName());
        info.requestedPermissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
        if (withActivity) {
            ActivityInfo adActivity = new ActivityInfo();
            adActivity.packageName = this.activity.getPackageName();
            adActivity.name = "com.my.target.ads.MyTargetActivity";
            adActivity.configChanges = ActivityInfo.CONFIG_KEYBOARD | ActivityInfo.CONFIG_KEYBOARD_HIDDEN | ActivityInfo.CONFIG_ORIENTATION
                    | ActivityInfo.CONFIG_SCREEN_LAYOUT | ActivityInfo.CONFIG_UI_MODE | ActivityInfo.CONFIG_SCREEN_SIZE
                    | ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE;
            shadowOf(this.activity.getPackageManager()).addOrUpdateActivity(adActivity);
        }
    }

    private MediationEventListener eventListener() {
        return new MediationEventListener() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onAdFailed(MediationError error) {
                // Failures log both type and message, for example "failed NO_MORE_INVENTORY No ad"
                // in the empty-slot test.
                events.add("failed " + error.type + " " + error.getMessage());
            }
        };
    }

    /**
     * slotId is stored as a JSON number, not a string.
     */
    private static JSONObject slot(int slotId) throws Exception {
        return new JSONObject().put("slotId", slotId);
    }

    @Test
    public void networkIsConfiguredAndCreatesItsAdapters() {
        assertTrue(this.network.isConfigured());
        assertEquals("MailRu", this.network.getNetworkName());
        // The lambda maps a context to an AdInfo; bannerLoadsReportsClicksAndStops shows getAdInfo
        // returning what it yields. Here it yields null because only the provider is checked.
        assertSame(this.network, this.network.createBannerAdapter(this.activity, context -> null, false).getProvider());
        // The cast gives access to the adapter's activity field, which must be the same Activity
        // passed in.
        assertSame(this.activity, ((MailRuInterstitialAdapter) this.network.createInterstitialAdapter(this.activity)).activity);
        assertSame(this.network, this.network.createNativeAdapter(this.activity).getProvider());
        assertNull(this.network.createRewardedAdapter(this.activity));
    }

    @Test
    public void bannerLoadsReportsClicksAndStops() throws Exception {
        // An empty anonymous AdInfo gives a distinct instance, and getAdInfo must return that same
        // instance.
        AdInfo info = new AdInfo() {
        };
        BannerAdapter banner = this.network.createBannerAdapter(this.activity, context -> info, true);
        banner.parseConfig(slot(7));
        banner.setEventListener(eventListener());
        banner.setListener((adapter, autoRefresh) -> events.add("clicked " + autoRefresh));
        banner.loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(banner.isReady());
        // A click on the loaded view is logged with the autoRefresh flag given at creation, true
        // here.
        banner.getAdView().performClick();
        assertSame(info, banner.getAdInfo());
        banner.destroy();
        assertFalse(banner.isReady());
        // loadAd after destroy must neither make the banner ready again nor log another event.
        banner.loadAd();
        assertFalse(banner.isReady());
        assertEquals(List.of("loaded", "clicked true"), this.events);
    }

    @Test
    public void interstitialChecksTheManifestLoadsAndShows() throws Exception {
        integrate(true);
        InterstitialAdapter interstitial = this.network.createInterstitialAdapter(this.activity);
        // initialize() runs the manifest check, which passes because integrate(true) declared the
        // activity.
        interstitial.initialize();
        interstitial.parseConfig(slot(8));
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
        });
        interstitial.loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(interstitial.isReady());
        interstitial.show();
        ShadowLooper.idleMainLooper();
        interstitial.destroy();
        assertFalse(interstitial.isReady());
        // Loading after destroy is expected to do nothing: the adapter stays not ready and no
        // further event is logged.
        interstitial.loadAd();

        assertFalse(interstitial.isReady());
        assertEquals(List.of("loaded", "shown", "closed"), this.events);
    }

    @Test
    public void interstitialNeedsItsActivityInTheManifest() {
        // Permissions are declared but the activity is not, so initialize must throw, and
        // solutions must hold exactly one line naming the missing activity.
        integrate(false);
        IntegrationException error = assertThrows(IntegrationException.class,
                () -> this.network.createInterstitialAdapter(this.activity).initialize());
        assertEquals(List.of("- Declare the activity com.my.target.ads.MyTargetActivity in your manifest."), error.solutions);
    }

    @Test
    public void nativeBuildsItsAdAndReportsClicksOnItsView() throws Exception {
        NativeAdapter adapter = this.network.createNativeAdapter(this.activity);
        adapter.parseConfig(slot(9));
        adapter.setEventListener(eventListener());
        // The click listener receives the native ad and logs its title, expected to be "Title 9"
        // for slot 9.
        adapter.setListener(ad -> events.add("clicked " + ((MediationNativeAd) ad).getTitle()));
        adapter.loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(adapter.isReady());
        // The call to action, rating, cover URL and icon width asserted next are the values the
        // loaded slot-9 ad is expected to carry.
        MediationNativeAd ad = adapter.buildAds().get(0);
        assertEquals("Install", ad.getCallToAction());
        assertEquals(4.5f, ad.rating, 0);
        assertEquals("https://ads.example/9/image.png", ad.cover.url);
        assertEquals(128, ad.icon.width);

        FrameLayout container = new FrameLayout(this.activity);
        adapter.registerView(ad, container);
        // Only this click, made while the view is registered, is logged; after unregisterView the
        // click goes unreported and the binding's viewGroup is cleared.
        container.performClick();
        adapter.unregisterView(ad);
        container.performClick();
        assertNull(ad.binding.viewGroup);
        // Registering again and then destroying must also silence clicks on the view that was
        // registered at that moment, since the final list holds a single click.
        adapter.registerView(ad, container);
        adapter.destroy();
        container.performClick();

        assertFalse(adapter.isReady());
        assertEquals(List.of("loaded", "clicked Title 9"), this.events);
    }

    @Test
    public void missingConfigsAreRefused() {
        assertThrows(MissingConfigException.class, () -> this.network.createBannerAdapter(this.activity, context -> null, false).parseConfig(null));
        assertThrows(MissingConfigException.class, () -> this.network.createInterstitialAdapter(this.activity).parseConfig(null));
        assertThrows(MissingConfigException.class, () -> this.network.createNativeAdapter(this.activity).parseConfig(null));
        // A fresh network, not the one from setUp, so the failed loadConfig(null) leaves it
        // unconfigured.
        MailRuAdapter unconfigured = new MailRuAdapter();
        assertThrows(NetworkConfigException.class, () -> unconfigured.loadConfig(this.activity, null));
        assertFalse(unconfigured.isConfigured());
    }

    @Test
    public void emptySlotIsNoAd() throws Exception {
        BannerAdapter banner = this.network.createBannerAdapter(this.activity, context -> null, false);
        // Slot 0 is expected to give no ad: the load fails with NO_MORE_INVENTORY and the message
        // "No ad", and the banner never becomes ready.
        banner.parseConfig(slot(0));
        banner.setEventListener(eventListener());
        banner.loadAd();
        ShadowLooper.idleMainLooper();

        assertFalse(banner.isReady());
        assertEquals(List.of("failed NO_MORE_INVENTORY No ad"), this.events);
    }
}
