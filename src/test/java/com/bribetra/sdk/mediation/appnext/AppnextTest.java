/*
 * Tests the Appnext mediation provider and its banner, interstitial, rewarded video and native
 * adapters under Robolectric. setUp configures one shared provider with mute and videoEnabled set.
 * The helper methods build each adapter kind for a placementId and attach a load callback that
 * logs "loaded", or "failed " plus the error message. The interstitial, video and native helpers
 * also start the load. Tests idle the main looper so posted callbacks run, then drive show, click
 * or tracking calls and compare the events list to an exact sequence. The native tests also read
 * the reports list on the underlying AppnextAd to see which calls reached the network SDK.
 */
package com.bribetra.sdk.mediation.appnext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.FrameLayout;

import com.appnext.appnextsdk.API.AppnextAd;
import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.exception.config.MissingConfigException;
import com.bribetra.sdk.exceptions.mediation.MissingConfigurationException;
import com.bribetra.sdk.exceptions.mediation.UnsupportedBannerFormatException;
import com.bribetra.sdk.mediation.AdapterLoadCallback;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapterListener;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.mediation.nativead.NativeMediationAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedMediationAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedMediationListener;
import com.bribetra.sdk.model.Dimension;
import com.bribetra.sdk.model.ad.BannerFormat;
import com.bribetra.sdk.model.ad.VideoEvent;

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
public class AppnextTest {
    /**
     * Ordered callback log, compared as a whole list, so extra or reordered callbacks fail a test.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    /**
     * A single provider configured in setUp. All helpers in one test create their adapters from
     * it.
     */
    private AppnextMediationProvider provider;

    @Before
    public void setUp() throws Exception {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(this.activity.getPackageManager()).getInternalMutablePackageInfo(this.activity.getPackageName())
                .requestedPermissions = new String[]{Manifest.permission.INTERNET};
        this.provider = new AppnextMediationProvider();
        // mute=true is read back through AppnextSettings and later appears as the true flag logged
        // by the banner click listener.
        this.provider.configure(this.activity, new JSONObject("{\"mute\":true,\"videoEnabled\":true}"));
    }

    private AdapterLoadCallback loadCallback() {
        return new AdapterLoadCallback() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onAdFailed(MediationError error) {
                // Logs the error message rather than its type, which is why failures appear as
                // "failed No Ads".
                events.add("failed " + error.getMessage());
            }
        };
    }

    private BannerAdapter banner(BannerFormat format, String placementId) throws Exception {
        BannerAdapter banner = this.provider.createBannerAdapter(this.activity, format, true);
        banner.configure(new JSONObject().put("placementId", placementId));
        banner.setLoadCallback(loadCallback());
        return banner;
    }

    /**
     * Starts loadAd without idling the looper. A load result that is posted arrives only when the
     * test idles later, such as after prepare.
     */
    private InterstitialAdapter interstitial(String placementId) throws Exception {
        InterstitialAdapter interstitial = this.provider.createInterstitialAdapter(this.activity);
        interstitial.configure(new JSONObject().put("placementId", placementId));
        interstitial.setLoadCallback(loadCallback());
        interstitial.loadAd();
        return interstitial;
    }

    /**
     * The cast exposes the setConfig and setLoadListener names. As with the interstitial, the load
     * is started here but not drained.
     */
    private RewardedMediationAdapter video(String placementId) throws Exception {
        RewardedMediationAdapter video = (RewardedMediationAdapter) this.provider.createRewardedAdapter(this.activity);
        video.setConfig(new JSONObject().put("placementId", placementId));
        video.setLoadListener(loadCallback());
        video.loadAd();
        return video;
    }

    /**
     * Requests two ads and idles the looper before returning, so callers can read getAds at once.
     * The native click listener logs the ad's title.
     */
    private NativeMediationAdapter loadNative(String placementId) throws Exception {
        NativeMediationAdapter adapter = (NativeMediationAdapter) this.provider.createNativeAdapter(this.activity);
        adapter.setConfig(new JSONObject().put("placementId", placementId));
        adapter.setAdCount(2);
        adapter.setLoadListener(loadCallback());
        adapter.setNativeListener(ad -> events.add("clicked " + ((MediationNativeAd) ad).getTitle()));
        adapter.loadAd();
        ShadowLooper.idleMainLooper();
        return adapter;
    }

    @Test
    public void networkIsConfiguredAndCreatesItsAdapters() {
        // A provider that was never configured reports false, in contrast to the one from setUp.
        assertFalse(new AppnextMediationProvider().isConfigured());
        assertTrue(this.provider.isConfigured());
        // Shows that the mute value from setUp's JSON is kept in the provider's settings object.
        assertTrue(((AppnextSettings) this.provider.getNetworkConfig()).mute);
        assertTrue(this.provider.createBannerAdapter(this.activity, BannerFormat.BANNER_AUTO, false) instanceof AppnextBannerAdapter);
        assertTrue(this.provider.createInterstitialAdapter(this.activity) instanceof AppnextInterstitialAdapter);
        assertTrue(this.provider.createRewardedAdapter(this.activity) instanceof AppnextVideoAdapter);
        // The native adapter points back to the same provider instance that created it.
        assertSame(this.provider, this.provider.createNativeAdapter(this.activity).getProvider());
    }

    @Test
    public void bannerLoadsReportsClicksAndSizesItsView() throws Exception {
        BannerAdapter banner = banner(BannerFormat.BANNER_AUTO, "banner-1");
        // The second listener argument is logged. With setUp's mute=true the expected entry is
        // "clicked true".
        banner.setBannerAdapterListener((adapter, muted) -> events.add("clicked " + muted));
        banner.loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(banner.isAdReady());
        banner.getView().performClick();

        // BANNER_AUTO is expected to size to 320x50 dp, converted to pixels by density and
        // rounded. At density 1.5, for example, that is 480x75.
        float density = this.activity.getResources().getDisplayMetrics().density;
        Dimension size = banner.getSize();
        assertEquals(Math.round(320 * density), size.width);
        assertEquals(Math.round(50 * density), size.height);
        banner.destroy();
        // destroy clears readiness.
        assertFalse(banner.isAdReady());
        assertEquals(List.of("loaded", "clicked true"), this.events);
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        InterstitialAdapter interstitial = interstitial("interstitial-1");
        interstitial.setInterstitialListener(new InterstitialAdapterListener() {
            public void onAdShown() {
                events.add("shown");
            }

            public void onInterstitialClicked(InterstitialAdapter adapter) {
                events.add("clicked");
            }

            public void onAdClosed(InterstitialAdapter adapter) {
                events.add("closed");
            }
        });
        // The load already started in the helper. This idle delivers "loaded" so isAdReady is true
        // before show.
        interstitial.prepare();
        ShadowLooper.idleMainLooper();
        assertTrue(interstitial.isAdReady());
        interstitial.show();
        ShadowLooper.idleMainLooper();
        interstitial.destroy();

        assertFalse(interstitial.isAdReady());
        // No click happens, so the sequence has no "clicked" entry.
        assertEquals(List.of("loaded", "shown", "closed"), this.events);
    }

    @Test
    public void rewardedVideoLoadsShowsAndCompletes() throws Exception {
        RewardedMediationAdapter video = video("video-1");
        video.setRewardedListener(new RewardedMediationListener() {
            public void onAdShown() {
                events.add("shown");
            }

            public void onVideoCompleted() {
                events.add("completed");
            }

            public void onAdClicked(RewardedMediationAdapter adapter) {
                events.add("clicked");
            }

            public void onAdClosed(RewardedMediationAdapter adapter) {
                events.add("closed");
            }
        });
        // checkIntegration is called before idling. The idle then delivers the load started in
        // video().
        video.checkIntegration();
        ShadowLooper.idleMainLooper();
        assertTrue(video.isAdLoaded());
        video.showAd();
        ShadowLooper.idleMainLooper();
        video.destroy();

        assertFalse(video.isAdLoaded());
        // Rewarded flow order: loaded, shown, completed, closed, with no click.
        assertEquals(List.of("loaded", "shown", "completed", "closed"), this.events);
    }

    @Test
    public void nativeLoadsAdsWithTheirAssets() throws Exception {
        NativeMediationAdapter adapter = loadNative("native-1");
        assertEquals(List.of("loaded"), this.events);
        assertEquals(2, adapter.getAds().size());
        // Index 1 is the second ad, so its strings carry "#1".
        MediationNativeAd ad = adapter.getAds().get(1);
        assertEquals("Title native-1 #1", ad.getTitle());
        assertEquals("Open", ad.getCallToAction());
        assertEquals(2f, ad.rating, 0f);
        assertEquals("https://ads.example/native-1/1/icon.png", ad.icon.url);
        assertEquals(NativeAd.Image.Type.COVER, ad.cover.type);
        // The video asset is filled because the ad was loaded with the provider set up with
        // videoEnabled.
        assertEquals("https://ads.example/native-1/1/video.mp4", ad.video.url);
        adapter.destroy();
        assertFalse(adapter.isAdLoaded());
    }

    @Test
    public void nativeClicksImpressionAndVideoEventsReachAppnext() throws Exception {
        NativeMediationAdapter adapter = loadNative("native-1");
        MediationNativeAd ad = adapter.getAds().get(0);
        FrameLayout container = new FrameLayout(this.activity);
        // Clicking the registered container logs the title once. After unregisterView, the second
        // click adds nothing to events or to the ad's reports.
        adapter.registerView(ad, container);
        container.performClick();
        adapter.unregisterView(ad);
        container.performClick();
        // Each adapter call below is forwarded to the AppnextAd. The AdChoices click shows up as
        // "privacy clicked", the impression as "impression", and STARTED and COMPLETED as "video
        // started" and "video ended".
        adapter.performAdChoicesClick(this.activity, ad);
        adapter.recordImpression(ad);
        adapter.onVideoEvent(ad, new VideoEvent(VideoEvent.Type.STARTED));
        adapter.onVideoEvent(ad, new VideoEvent(VideoEvent.Type.COMPLETED));

        // The reports list holds each call that reached the network ad, in order. It contains a
        // single "clicked" because the click after unregisterView was not forwarded.
        assertEquals(List.of("clicked", "privacy clicked", "impression", "video started", "video ended"),
                ((AppnextAd) ad.networkAd).reports);
        assertEquals(List.of("loaded", "clicked Title native-1 #0"), this.events);
    }

    @Test
    public void nullAdapterConfigIsRejected() throws Exception {
        try {
            // Banner and interstitial configure throw MissingConfigurationException for null. The
            // rewarded adapter's setConfig throws MissingConfigException from a different package.
            this.provider.createBannerAdapter(this.activity, BannerFormat.BANNER_AUTO, false).configure(null);
            fail();
        } catch (MissingConfigurationException expected) {
        }
        try {
            this.provider.createInterstitialAdapter(this.activity).configure(null);
            fail();
        } catch (MissingConfigurationException expected) {
        }
        try {
            this.provider.createRewardedAdapter(this.activity).setConfig(null);
            fail();
        } catch (MissingConfigException expected) {
        }
    }

    @Test
    public void unsupportedBannerFormatIsRejected() throws Exception {
        // Configuring a 728x90 banner succeeds. Only loadAd and getSize reject the format.
        BannerAdapter banner = banner(BannerFormat.BANNER_728x90, "banner-1");
        try {
            banner.loadAd();
            fail();
        } catch (UnsupportedBannerFormatException expected) {
        }
        try {
            banner.getSize();
            fail();
        } catch (UnsupportedBannerFormatException expected) {
        }
    }

    @Test
    public void emptyPlacementFailsTheLoad() throws Exception {
        // BANNER_300x250 is accepted, so only the empty placement makes this load fail.
        BannerAdapter banner = banner(BannerFormat.BANNER_300x250, "");
        banner.loadAd();
        InterstitialAdapter interstitial = interstitial("");
        RewardedMediationAdapter video = video("");
        // loadNative's looper idle runs after all four loads were started. Any failure the earlier
        // loads posted has therefore been delivered before the check below.
        NativeMediationAdapter adapter = loadNative("");

        assertFalse(banner.isAdReady() || interstitial.isAdReady() || video.isAdLoaded() || adapter.isAdLoaded());
        // Each adapter fails once with the message "No Ads", and none reports ready.
        assertEquals(List.of("failed No Ads", "failed No Ads", "failed No Ads", "failed No Ads"), this.events);
    }
}
