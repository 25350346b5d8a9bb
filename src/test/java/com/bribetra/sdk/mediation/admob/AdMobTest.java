/*
 * Tests the AdMob mediation provider and its banner, interstitial, rewarded and native adapters
 * under Robolectric. setUp configures a fresh provider with app id app-1 and the
 * designed-for-families flag, which later tests find in built requests. integrateAdMob adds the
 * permissions, metadata and ad activity that prepare and checkIntegration look for. Interstitial
 * and banner adapters report through an AdLoadListener, rewarded and native ones through a
 * MediationCallback, and both write to the events list. Callbacks are posted to the main looper,
 * so tests idle it before asserting.
 */
package com.bribetra.sdk.mediation.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetra.sdk.NativeAdOptions;
import com.bribetra.sdk.error.adapter.MissingAdapterConfigException;
import com.bribetra.sdk.exception.integration.IntegrationException;
import com.bribetra.sdk.exception.integration.MissingConfigException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterError;
import com.bribetra.sdk.mediation.MediationCallback;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.banner.BannerListener;
import com.bribetra.sdk.mediation.consent.DefaultConsentVendor;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapterListener;
import com.bribetra.sdk.model.Dimension;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.consent.ConsentStatus;
import com.bribetra.sdk.model.rendering.MediaRenderingOptions;
import com.bribetra.sdk.view.MediaContainerLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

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
public class AdMobTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private AdMobProvider provider;

    @Before
    public void setUp() throws Exception {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        this.provider = new AdMobProvider();
        this.provider.configure(this.activity, new JSONObject("{\"appId\":\"app-1\",\"designedForFamilies\":true}"));
    }

    /** Declares in the app's manifest what the AdMob SDK needs. */
    private void integrateAdMob() {
        // Edits the shadow package info directly, so the entries take effect without a real
        // manifest.
        PackageInfo info = shadowOf(this.activity.getPackageManager()).getInternalMutablePackageInfo(this.activity.getPackageName());
        info.requestedPermissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.google.android.gms.version", 12451000);
        // Registers the AdMob ad activity under the app's own package so that a lookup for it
        // succeeds.
        ActivityInfo adActivity = new ActivityInfo();
        adActivity.packageName = this.activity.getPackageName();
        adActivity.name = "com.google.android.gms.ads.AdActivity";
        shadowOf(this.activity.getPackageManager()).addOrUpdateActivity(adActivity);
    }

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
     * Errors are logged by type, for example error INTEGRATION in the native test.
     */
    private MediationCallback callback() {
        return new MediationCallback() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onError(AdapterError error) {
                events.add("error " + error.type);
            }
        };
    }

    @Test
    public void networkInitializesAdMobAndBuildsRequestsFromItsConfig() throws Exception {
        this.provider.initialize(this.activity);
        // join waits for the initialization task, so the application id is already set when it is
        // read.
        this.provider.getInitializationTask().join();

        assertTrue(this.provider.isConfigured());
        assertEquals("app-1", MobileAds.getApplicationId());
        assertTrue(this.provider.createBannerAdapter(this.activity, BannerSize.BANNER_AUTO, false) instanceof AdMobBannerAdapter);
        assertTrue(this.provider.createInterstitialAdapter(this.activity) instanceof AdMobInterstitialAdapter);
        assertTrue(this.provider.createRewardedAdapter(this.activity) instanceof AdMobRewardedAdapter);
        assertSame(this.provider, this.provider.createNativeAdapter(this.activity).getProvider());
        // The built request carries designedForFamilies both as a field and as the
        // is_designed_for_families extra for the AdMob adapter.
        AdRequest request = this.provider.buildRequest().build();
        assertTrue(request.designedForFamilies);
        assertTrue(request.networkExtras.get(AdMobAdapter.class).getBoolean("is_designed_for_families"));
    }

    @Test
    public void consentStatusDecidesPersonalizedAds() {
        DefaultConsentVendor vendor = (DefaultConsentVendor) this.provider.getConsentVendor();
        // Before any status is set, the request carries npa as 1; ACCEPTED drops the extra, and
        // DECLINED brings it back.
        assertEquals("1", this.provider.buildRequest().build().networkExtras.get(AdMobAdapter.class).getString("npa"));
        vendor.status = ConsentStatus.ACCEPTED;
        assertNull(this.provider.buildRequest().build().networkExtras.get(AdMobAdapter.class).getString("npa"));
        vendor.status = ConsentStatus.DECLINED;
        assertEquals("1", this.provider.buildRequest().build().networkExtras.get(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void invalidConfigsAreRejected() throws Exception {
        try {
            // Banner configure with null throws the adapter-level exception, while native
            // setConfig throws the integration MissingConfigException.
            this.provider.createBannerAdapter(this.activity, BannerSize.BANNER_320x50, false).configure(null);
            fail();
        } catch (MissingAdapterConfigException expected) {
        }
        try {
            this.provider.createNativeAdapter(this.activity).setConfig(null);
            fail();
        } catch (MissingConfigException expected) {
        }
        AdMobProvider unconfigured = new AdMobProvider();
        try {
            // An empty network config throws NetworkConfigException and leaves the provider
            // unconfigured.
            unconfigured.configure(this.activity, new JSONObject());
            fail();
        } catch (com.bribetra.sdk.error.adapter.NetworkConfigException expected) {
        }
        assertFalse(unconfigured.isConfigured());
    }

    @Test
    public void bannerLoadsReportsClicksAndSizesItsView() throws Exception {
        BannerAdapter banner = this.provider.createBannerAdapter(this.activity, BannerSize.BANNER_320x50, true);
        banner.configure(new JSONObject("{\"placementId\":\"banner-unit\"}"));
        banner.setLoadListener(loadListener());
        banner.setListener(new BannerListener() {
            public void onAdClicked(BannerAdapter adapter, boolean enabled) {
                events.add("clicked " + enabled);
            }
        });
        banner.load();
        ShadowLooper.idleMainLooper();
        AdView view = (AdView) banner.getView();
        // Leaving the application through the AdView's own listener is what produces the clicked
        // event, reported here with true.
        view.getAdListener().onAdLeftApplication();

        assertTrue(banner.isLoaded());
        float density = this.activity.getResources().getDisplayMetrics().density;
        Dimension size = banner.getSize();
        // The size is in pixels: 320 by 50 dp times the density, rounded; for example density 1.5
        // gives 480 by 75.
        assertEquals(Math.round(320 * density), size.width);
        assertEquals(Math.round(50 * density), size.height);
        // destroy drops both the view and the loaded state.
        banner.destroy();
        assertNull(banner.getView());
        assertFalse(banner.isLoaded());
        assertEquals(List.of("loaded", "clicked true"), this.events);
    }

    @Test
    public void emptyAdUnitIsNoFillEvenAfterAnEarlierLoad() throws Exception {
        BannerAdapter banner = this.provider.createBannerAdapter(this.activity, BannerSize.BANNER_AUTO, false);
        banner.configure(new JSONObject("{\"placementId\":\"banner-unit\"}"));
        banner.setLoadListener(loadListener());
        banner.load();
        ShadowLooper.idleMainLooper();
        // An empty placement id makes the next load fail as NO_MORE_INVENTORY and clears the state
        // left by the earlier successful load.
        banner.configure(new JSONObject("{\"placementId\":\"\"}"));
        banner.load();
        ShadowLooper.idleMainLooper();

        assertFalse(banner.isLoaded());
        assertEquals(List.of("loaded", "failed NO_MORE_INVENTORY"), this.events);
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        // Without this manifest setup prepare throws, as the next test shows.
        integrateAdMob();
        InterstitialAdapter interstitial = this.provider.createInterstitialAdapter(this.activity);
        interstitial.configure(new JSONObject("{\"placementId\":\"interstitial-unit\"}"));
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
        interstitial.prepare();
        interstitial.load();
        ShadowLooper.idleMainLooper();
        assertTrue(interstitial.isLoaded());
        interstitial.show();
        ShadowLooper.idleMainLooper();
        interstitial.destroy();

        assertFalse(interstitial.isLoaded());
        assertEquals(List.of("loaded", "shown", "closed"), this.events);
    }

    @Test
    public void preparingWithoutAdMobInTheManifestThrows() {
        try {
            // With no AdMob entries in the manifest, prepare throws an IntegrationException that
            // lists four solutions.
            this.provider.createInterstitialAdapter(this.activity).prepare();
            fail();
        } catch (Exception expected) {
            assertTrue(expected instanceof IntegrationException);
            assertEquals(4, ((IntegrationException) expected).solutions.size());
        }
    }

    @Test
    public void rewardedLoadsShowsAndRewards() throws Exception {
        integrateAdMob();
        RewardedAdapter rewarded = this.provider.createRewardedAdapter(this.activity);
        // This adapter takes its unit as adUnitId through setConfig, not as placementId through
        // configure.
        rewarded.setConfig(new JSONObject("{\"adUnitId\":\"rewarded-unit\"}"));
        rewarded.setCallback(callback());
        rewarded.setListener(new RewardedAdapterListener() {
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
        // The integration check runs after integrateAdMob has filled in the manifest.
        rewarded.checkIntegration();
        rewarded.load();
        ShadowLooper.idleMainLooper();
        assertTrue(rewarded.isLoaded());
        rewarded.show();
        ShadowLooper.idleMainLooper();
        rewarded.destroy();

        assertFalse(rewarded.isLoaded());
        assertEquals(List.of("loaded", "opened", "rewarded", "closed"), this.events);
    }

    /**
     * Loads native ads for native-unit; mediaViewForCover goes into NativeAdOptions, and false
     * ends the load in an integration error.
     */
    private NativeAdapter loadNative(boolean mediaViewForCover) throws Exception {
        NativeAdapter adapter = this.provider.createNativeAdapter(this.activity);
        adapter.setConfig(new JSONObject("{\"adUnitId\":\"native-unit\"}"));
        adapter.setNativeAdOptions(new NativeAdOptions(mediaViewForCover));
        // Two ads are requested, so getAds holds indexes 0 and 1.
        adapter.setAdCount(2);
        adapter.setCallback(callback());
        adapter.load();
        ShadowLooper.idleMainLooper();
        return adapter;
    }

    @Test
    public void nativeLoadsAdsAndLinksTheirViews() throws Exception {
        NativeAdapter adapter = loadNative(true);
        assertEquals(List.of("loaded"), this.events);
        assertEquals(2, adapter.getAds().size());
        MediationNativeAd ad = adapter.getAds().get(1);
        // The title carries the unit id and the ad's index, #1 for the second ad.
        assertEquals("Headline native-unit #1", ad.getTitle());
        View media = adapter.createMediaView(this.activity, ad, new MediaRenderingOptions(),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The media container keeps the cover's 1200 by 628 shape, a ratio of about 1.911.
        assertEquals(1200 / 628.0, ((MediaContainerLayout) media).aspectRatio, 1e-9);

        FrameLayout container = new FrameLayout(this.activity);
        container.setLayoutParams(new ViewGroup.LayoutParams(300, 250));
        TextView title = new TextView(this.activity);
        title.setText(ad.getTitle());
        ImageView icon = new ImageView(this.activity);
        container.addView(title);
        container.addView(icon);
        container.addView(media);
        // link moves the three children into a UnifiedNativeAdView that becomes the container's
        // only child, mapping the TextView to the headline, the ImageView to the icon and the
        // media view to a MediaView.
        adapter.link(ad, container);

        UnifiedNativeAdView wrapper = (UnifiedNativeAdView) container.getChildAt(0);
        assertEquals(1, container.getChildCount());
        assertSame(title, wrapper.headlineView);
        assertSame(icon, wrapper.iconView);
        assertTrue(wrapper.mediaView instanceof MediaView);
        assertSame(ad.networkAd, wrapper.nativeAd);
        // unlink puts the three original children back, with the title first again.
        adapter.unlink(ad);
        assertEquals(3, container.getChildCount());
        assertSame(title, container.getChildAt(0));
        // After destroy the adapter no longer reports loaded.
        adapter.destroy();
        assertFalse(adapter.isLoaded());
    }

    @Test
    public void nativeNeedsAMediaView() throws Exception {
        // With no media view for the cover, the load reports only an INTEGRATION error and no
        // loaded event.
        loadNative(false);
        assertEquals(List.of("error INTEGRATION"), this.events);

        NativeAdapter adapter = loadNative(true);
        MediationNativeAd ad = adapter.getAds().get(0);
        FrameLayout container = new FrameLayout(this.activity);
        container.setLayoutParams(new ViewGroup.LayoutParams(300, 250));
        // Linking into an empty container throws IntegrationException and leaves the ad's binding
        // with no view group.
        try {
            adapter.link(ad, container);
            fail();
        } catch (Exception expected) {
            assertTrue(expected instanceof IntegrationException);
        }
        assertNull(ad.binding.viewGroup);
    }
}
