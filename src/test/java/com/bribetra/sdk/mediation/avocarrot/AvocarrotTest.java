/*
 * Tests the Avocarrot provider, its banner, interstitial, rewarded video and native adapters, and
 * how user info reaches the static Avocarrot SDK. setUp configures one provider with an empty JSON
 * object, which the first test shows is enough for isConfigured. Each adapter gets an adUnitId
 * through unit() and a load listener that logs "loaded", or "failed " plus the error type. Loads
 * are delivered through the main looper, so tests idle it before checking readiness. The
 * interstitial test edits the app's package info step by step to show what checkIntegration
 * requires before it passes.
 */
package com.bribetra.sdk.mediation.avocarrot;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avocarrot.sdk.Avocarrot;
import com.avocarrot.sdk.mediation.Gender;
import com.bribetra.sdk.AdChoicesView;
import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.exception.integration.IntegrationException;
import com.bribetra.sdk.mediation.AdapterLoadListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationListener;
import com.bribetra.sdk.mediation.nativead.BaseNativeAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdListener;
import com.bribetra.sdk.mediation.nativead.NativeAdWrapper;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedListener;
import com.bribetra.sdk.model.UserInfo;
import com.bribetra.sdk.model.ad.BannerFormat;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AvocarrotTest {
    /**
     * Ordered callback log. Tests compare it to exact lists or check its size and single entries.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    /**
     * Shared provider, configured in setUp and used by every adapter a test creates.
     */
    private AvocarrotProvider provider;

    @Before
    public void setUp() throws Exception {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        this.provider = new AvocarrotProvider();
        // An empty JSON config is enough for isConfigured to report true.
        this.provider.setConfig(this.activity, new JSONObject());
    }

    /**
     * An adapter config holding only adUnitId. An empty id is used to get a no-fill response.
     */
    private static JSONObject unit(String adUnitId) throws Exception {
        return new JSONObject().put("adUnitId", adUnitId);
    }

    private AdapterLoadListener loadListener() {
        return new AdapterLoadListener() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onAdFailed(MediationError error) {
                // Logs the error type, giving entries such as "failed INTEGRATION" or "failed
                // NO_MORE_INVENTORY".
                events.add("failed " + error.type);
            }
        };
    }

    @Test
    public void networkTakesItsConfigAndCreatesAdapters() {
        assertEquals("Avocarrot", this.provider.getName());
        assertTrue(this.provider.isConfigured());
        assertTrue(this.provider.getConfig() instanceof AvocarrotConfig);
        assertTrue(this.provider.createBannerAdapter(this.activity, BannerFormat.BANNER_320x50, false) instanceof AvocarrotBannerAdapter);
        assertTrue(this.provider.createInterstitialAdapter(this.activity) instanceof AvocarrotInterstitialAdapter);
        assertTrue(this.provider.createRewardedAdapter(this.activity) instanceof AvocarrotVideoAdapter);
        // The cast to BaseNativeAdapter exposes getProvider, which must return the creating
        // provider.
        assertSame(this.provider, ((BaseNativeAdapter) this.provider.createNativeAdapter(this.activity)).getProvider());
    }

    @Test
    public void userInfoIsHandedToTheSdk() {
        UserInfo info = new UserInfo();
        // The birthday is 86400000 ms after the epoch, which is exactly one day.
        info.birthday = new Date(86400000L);
        info.gender = UserInfo.Gender.FEMALE;
        this.provider.setUserInfo(info);
        // The values are read back through static Avocarrot accessors, and UserInfo.Gender.FEMALE
        // maps to Avocarrot's Gender.FEMALE.
        assertEquals(info.birthday, Avocarrot.getUserBirthday());
        assertEquals(Gender.FEMALE, Avocarrot.getUserGender());
        info.gender = UserInfo.Gender.MALE;
        // Sending the same object again after changing its gender updates the SDK value. The
        // fields are therefore read on each setUserInfo call.
        this.provider.setUserInfo(info);
        assertEquals(Gender.MALE, Avocarrot.getUserGender());
    }

    @Test
    public void bannerLoadsIntoItsContainerAndReportsClicks() throws Exception {
        BannerMediationAdapter banner = this.provider.createBannerAdapter(this.activity, BannerFormat.BANNER_300x250, true);
        banner.setConfig(unit("banner-1"));
        banner.setLoadListener(loadListener());
        banner.setBannerListener((adapter, enabled) -> events.add("clicked " + enabled));
        banner.loadAd();
        // loadAd does not report loaded synchronously. It becomes true only after the looper is
        // idled.
        assertFalse(banner.isAdLoaded());
        ShadowLooper.idleMainLooper();
        assertTrue(banner.isAdLoaded());
        FrameLayout container = (FrameLayout) banner.getView();
        // The 300x250 format gives the container's layout width 300 and the ad size height 250.
        assertEquals(300, container.getLayoutParams().width);
        assertEquals(250, banner.getAdSize().height);
        // The click goes to the container's first child, and the banner listener logs the flag
        // true.
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "clicked true"), this.events);
        banner.destroy();
        assertFalse(banner.isAdLoaded());
        // destroy clears both the loaded state and the view.
        assertNull(banner.getView());
    }

    @Test
    public void bannerNeedsAnActivityAndResolvesAutoByScreenSize() throws Exception {
        // The adapter is built with the Application rather than an Activity. Its load fails with
        // INTEGRATION at once, since events is checked without idling the looper.
        BannerMediationAdapter banner = this.provider.createBannerAdapter(RuntimeEnvironment.getApplication(), BannerFormat.BANNER_AUTO, false);
        banner.setConfig(unit("banner-1"));
        banner.setLoadListener(loadListener());
        banner.loadAd();
        assertEquals(Arrays.asList("failed INTEGRATION"), this.events);
        // BANNER_AUTO is 320 wide on the default screen. After switching to a 1024dp-wide
        // configuration, the same adapter reports 728x90, so the size is worked out on each call.
        assertEquals(320, banner.getAdSize().width);
        RuntimeEnvironment.setQualifiers("w1024dp-h768dp");
        assertEquals(728, banner.getAdSize().width);
        assertEquals(90, banner.getAdSize().height);
    }

    @Test
    public void interstitialChecksItsManifestLoadsAndShows() throws Exception {
        InterstitialMediationAdapter interstitial = this.provider.createInterstitialAdapter(this.activity);
        try {
            // No permissions or MraidActivity are declared yet, so the check must throw an
            // IntegrationException.
            interstitial.checkIntegration();
            fail();
        } catch (Exception expected) {
            assertTrue(expected instanceof IntegrationException);
        }
        // Declares INTERNET and ACCESS_NETWORK_STATE and registers MraidActivity with only
        // keyboardHidden and orientation in configChanges.
        shadowOf(this.activity.getPackageManager()).getInternalMutablePackageInfo(this.activity.getPackageName()).requestedPermissions =
                new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
        ActivityInfo mraid = new ActivityInfo();
        mraid.packageName = this.activity.getPackageName();
        mraid.name = "com.avocarrot.sdk.mraid.MraidActivity";
        mraid.configChanges = ActivityInfo.CONFIG_KEYBOARD_HIDDEN | ActivityInfo.CONFIG_ORIENTATION;
        mraid.theme = android.R.style.Theme_NoTitleBar_Fullscreen;
        shadowOf(this.activity.getPackageManager()).addOrUpdateActivity(mraid);
        try {
            interstitial.checkIntegration();
            fail();
        } catch (Exception expected) {
            // Having only keyboardHidden and orientation is not enough. The error message names
            // android:configChanges.
            assertTrue(expected.getMessage().contains("android:configChanges"));
        }
        // Adding screenSize meets the check, so it passes without throwing.
        mraid.configChanges |= ActivityInfo.CONFIG_SCREEN_SIZE;
        shadowOf(this.activity.getPackageManager()).addOrUpdateActivity(mraid);
        interstitial.checkIntegration();

        interstitial.setConfig(unit("interstitial-1"));
        interstitial.setLoadListener(loadListener());
        interstitial.setInterstitialListener(new InterstitialMediationListener() {
            public void onAdOpened() {
                events.add("opened");
            }

            public void onAdClicked(InterstitialMediationAdapter adapter) {
                events.add("clicked");
            }

            public void onAdClosed(InterstitialMediationAdapter adapter) {
                events.add("closed");
            }
        });
        interstitial.loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(interstitial.isAdLoaded());
        interstitial.showAd();
        ShadowLooper.idleMainLooper();
        // There was no click, so the sequence is loaded, opened, closed.
        assertEquals(Arrays.asList("loaded", "opened", "closed"), this.events);
        // After the interstitial closes, it no longer reports loaded.
        assertFalse(interstitial.isAdLoaded());
    }

    @Test
    public void rewardedVideoLoadsAndShows() throws Exception {
        RewardedAdapter video = this.provider.createRewardedAdapter(this.activity);
        video.loadConfig(unit("video-1"));
        video.setLoadListener(loadListener());
        video.setListener(new RewardedListener() {
            public void onAdOpened() {
                events.add("opened");
            }

            public void onRewarded() {
                events.add("rewarded");
            }

            // Leaving the application is deliberately not logged, so the expected sequence has no
            // entry for it.
            public void onAdLeftApplication(RewardedAdapter adapter) {
            }

            public void onAdClosed(RewardedAdapter adapter) {
                events.add("closed");
            }
        });
        video.load();
        ShadowLooper.idleMainLooper();
        assertTrue(video.isReady());
        video.show();
        ShadowLooper.idleMainLooper();
        // The rewarded flow order is loaded, opened, rewarded, closed.
        assertEquals(Arrays.asList("loaded", "opened", "rewarded", "closed"), this.events);
    }

    @Test
    public void nativeAdsAreMappedLinkedClickedAndUnlinked() throws Exception {
        BaseNativeAdapter adapter = (BaseNativeAdapter) this.provider.createNativeAdapter(this.activity);
        adapter.loadConfig(unit("native-1"));
        adapter.setLoadListener(loadListener());
        // The cast gives the lambda its NativeAdListener target type. The click entry uses the
        // ad's title.
        adapter.setListener((NativeAdListener) ad -> events.add("clicked " + ad.getTitle()));
        adapter.setAdCount(2);
        adapter.load();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("loaded"), this.events);
        assertEquals(2, adapter.getAds().size());
        // Ads come back as NativeAdWrapper, which exposes rating, cover, icon, adChoices and the
        // view binding.
        NativeAdWrapper<?> ad = (NativeAdWrapper<?>) adapter.getAds().get(0);
        assertTrue(ad.getTitle().startsWith("Title native-1"));
        assertTrue(ad.getDescription().startsWith("Text native-1"));
        assertEquals(5f, ad.rating, 0f);
        assertEquals(NativeAd.Image.Type.COVER, ad.cover.type);
        assertEquals(64, ad.icon.width);
        assertTrue(ad.adChoices.iconUrl.endsWith("/adchoice.png"));

        LinearLayout root = new LinearLayout(this.activity);
        TextView title = new TextView(this.activity);
        root.addView(title);
        // The root holds a plain TextView and an AdChoicesView, so the link step has both an
        // ordinary child and the AdChoices view to work with.
        root.addView(new AdChoicesView(this.activity));
        // link records root as the binding's view group. A click on its child title then reaches
        // the listener as the second event.
        adapter.link(ad, root);
        assertSame(root, ad.binding.viewGroup);
        title.performClick();
        assertEquals("clicked " + ad.getTitle(), this.events.get(1));
        // After unlink, a further click adds no event, since the size stays 2, and the binding's
        // view group is cleared.
        adapter.unlink(ad);
        title.performClick();
        assertEquals(2, this.events.size());
        assertNull(ad.binding.viewGroup);
        adapter.destroy();
        // destroy empties the adapter's ad list.
        assertTrue(adapter.getAds().isEmpty());
    }

    @Test
    public void anEmptyResponseMeansNoMoreInventory() throws Exception {
        RewardedAdapter video = this.provider.createRewardedAdapter(this.activity);
        // An empty adUnitId gives both the rewarded and the native load no fill. Both are started
        // before one looper idle delivers the two failures.
        video.loadConfig(unit(""));
        video.setLoadListener(loadListener());
        video.load();
        NativeAdapter adapter = this.provider.createNativeAdapter(this.activity);
        // Goes through the NativeAdapter interface, whose setConfig and load stand in for
        // loadConfig and load on BaseNativeAdapter.
        adapter.setConfig(unit(""));
        adapter.setLoadListener(loadListener());
        adapter.load();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("failed NO_MORE_INVENTORY", "failed NO_MORE_INVENTORY"), this.events);
        assertFalse(video.isReady());
    }
}
