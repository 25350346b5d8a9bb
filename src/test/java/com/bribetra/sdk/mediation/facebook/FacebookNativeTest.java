/*
 * Tests the Facebook native adapter for its two ad kinds, NATIVE_AD and NATIVE_BANNER_AD, under
 * Robolectric. The load helper configures an adapter with a placement id, native options and a
 * callback that logs outcomes to events. It then idles the main looper so the load result is
 * recorded. Linking tests put an SDK media or icon view into a container, optionally holding the
 * Facebook view the adapter itself creates. They then check what the adapter registers on the
 * underlying Facebook ad object, or that link fails and registers nothing when that Facebook view
 * is absent.
 */
package com.bribetra.sdk.mediation.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bribetra.sdk.NativeAdIconView;
import com.bribetra.sdk.NativeAdMediaView;
import com.bribetra.sdk.NativeAdOptions;
import com.bribetra.sdk.exception.integration.IntegrationException;
import com.bribetra.sdk.mediation.AdapterError;
import com.bribetra.sdk.mediation.MediationCallback;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.model.rendering.MediaRenderingOptions;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookNativeTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Errors are logged as type plus message, for example "INTEGRATION Facebook requires ...", so
     * tests compare the full text.
     */
    private FacebookNativeAdapter load(int type, NativeAdOptions options) throws Exception {
        FacebookNativeAdapter adapter = new FacebookNativeAdapter(this.activity, type);
        adapter.setConfig(new JSONObject("{\"placementId\":\"p-1\"}"));
        adapter.setNativeAdOptions(options);
        adapter.setCallback(new MediationCallback() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onError(AdapterError error) {
                events.add(error.type + " " + error.getMessage());
            }
        });
        adapter.load();
        ShadowLooper.idleMainLooper();
        return adapter;
    }

    /** Puts the SDK's view into the container, holding the Facebook view that the adapter makes when asked. */
    private View addView(FacebookNativeAdapter adapter, FrameLayout container, ViewGroup sdkView, boolean withFacebookView) {
        container.addView(sdkView);
        if (!withFacebookView) {
            return null;
        }
        // -1 by -1 means MATCH_PARENT in both directions; createMediaView builds the Facebook view
        // for the first loaded ad, and the link tests show that link must find it inside the SDK
        // view.
        View facebookView = adapter.createMediaView(this.activity, adapter.getAds().get(0), new MediaRenderingOptions(), new ViewGroup.LayoutParams(-1, -1));
        sdkView.addView(facebookView);
        return facebookView;
    }

    @Test
    public void nativeAdLoadsAndRegistersItsViews() throws Exception {
        FacebookNativeAdapter adapter = load(FacebookNativeAdapter.NATIVE_AD, new NativeAdOptions(true));
        assertEquals(Collections.singletonList("loaded"), this.events);
        MediationNativeAd ad = adapter.getAds().get(0);
        // The expected title combines the placement id and the ad index: placement p-1 and ad 0
        // give "Headline p-1 #0".
        assertEquals("Headline p-1 #0", ad.getTitle());
        assertTrue(ad.rendersIconNatively && ad.usesMediaView && ad.coverInMediaView);

        FrameLayout container = new FrameLayout(this.activity);
        View cover = addView(adapter, container, new NativeAdMediaView(this.activity), true);
        adapter.link(ad, container);
        NativeAd facebookAd = (NativeAd) ad.networkAd;
        // link registers the whole container as the ad view and as the only clickable view, and
        // the Facebook view from addView as the media view; no icon view is registered for this
        // kind.
        assertSame(container, facebookAd.adView);
        assertSame(cover, facebookAd.mediaView);
        assertNull(facebookAd.iconView);
        assertEquals(Collections.singletonList(container), facebookAd.clickableViews);

        // unlink must clear the registration on the Facebook ad.
        adapter.unlink(ad);
        assertNull(facebookAd.adView);
    }

    @Test
    public void nativeBannerAdLoadsAndRegistersItsIcon() throws Exception {
        FacebookNativeAdapter adapter = load(FacebookNativeAdapter.NATIVE_BANNER_AD, new NativeAdOptions(false, true));
        MediationNativeAd ad = adapter.getAds().get(0);
        assertTrue(ad.rendersIconNatively && ad.usesIconView);

        FrameLayout container = new FrameLayout(this.activity);
        // For the banner kind, the Facebook view created inside a NativeAdIconView is registered
        // as the icon view.
        View icon = addView(adapter, container, new NativeAdIconView(this.activity), true);
        adapter.link(ad, container);
        NativeBannerAd facebookAd = (NativeBannerAd) ad.networkAd;
        assertSame(container, facebookAd.adView);
        assertSame(icon, facebookAd.iconView);
    }

    @Test
    public void loadNeedsTheViewOptionOfItsKind() throws Exception {
        // Each kind must fail its load with an INTEGRATION error when its view option is off:
        // NATIVE_AD with the first flag false, NATIVE_BANNER_AD with the second flag false; no
        // "loaded" entry is expected.
        load(FacebookNativeAdapter.NATIVE_AD, new NativeAdOptions(false, true));
        load(FacebookNativeAdapter.NATIVE_BANNER_AD, new NativeAdOptions(true, false));
        assertEquals(Arrays.asList(
                "INTEGRATION Facebook requires a NativeAdMediaView to display the cover.",
                "INTEGRATION Facebook requires a NativeAdIconView to display the cover."), this.events);
    }

    @Test
    public void linkNeedsTheFacebookViewOfItsKind() throws Exception {
        // Both options are on, so loading succeeds, but the SDK view holds no Facebook view, so
        // link must fail with the given message prefix.
        assertLinkFails(FacebookNativeAdapter.NATIVE_AD, new NativeAdOptions(true, true), new NativeAdMediaView(this.activity), "Unable to find a MediaView");
        assertLinkFails(FacebookNativeAdapter.NATIVE_BANNER_AD, new NativeAdOptions(true, true), new NativeAdIconView(this.activity), "Unable to find a AdIconView");
    }

    private void assertLinkFails(int type, NativeAdOptions options, ViewGroup sdkViewWithoutFacebookView, String message) throws Exception {
        FacebookNativeAdapter adapter = load(type, options);
        FrameLayout container = new FrameLayout(this.activity);
        addView(adapter, container, sdkViewWithoutFacebookView, false);
        // fail() throws an AssertionError, which catch (Exception) does not catch, so a link that
        // succeeds still fails the test.
        try {
            adapter.link(adapter.getAds().get(0), container);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof IntegrationException && e.getMessage().startsWith(message));
        }
        // A failed link must leave the Facebook ad with no ad view registered.
        assertNull(((com.facebook.ads.NativeAdBase) adapter.getAds().get(0).networkAd).adView);
    }
}
