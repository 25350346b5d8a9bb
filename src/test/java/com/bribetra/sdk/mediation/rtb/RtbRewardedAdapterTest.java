/*
 * Exercises the RTB rewarded adapter end to end under Robolectric. A bid JSON is parsed, its HTML
 * content loads on a separate thread, and the ad is shown in BribeTraActivity. Every listener
 * callback appends a tag to the shared events list, so each test checks both which callbacks fired
 * and in what order. setUp wires three listeners before any test runs: the load listener records
 * only bid info, the adapter listener records loaded or failed, and the rewarded listener records
 * display, click, reward and hide. Because loading completes off the main thread, tests poll with
 * awaitEvents before asserting.
 */
package com.bribetra.sdk.mediation.rtb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bribetra.sdk.BribeTraActivity;
import com.bribetra.sdk.exception.adapter.NullDataException;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapterListener;
import com.bribetra.sdk.model.rtb.RtbAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RtbRewardedAdapterTest {
    /**
     * Shared by every listener in the test, so its order is the order in which callbacks were
     * delivered, and the assertions compare that order exactly.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private RtbRewardedAdapter adapter;

    @Before
    public void setUp() {
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        this.adapter = new RtbRewardedAdapter(new RtbProvider());
        this.adapter.setActivity(this.activity);
        // Records only the price from the bid's info object, so it adds "info 1.5" for bids built
        // by loadBid and adds nothing for a bid without info.
        this.adapter.setAdLoadListener(new AdapterListener() {
            public void onAdLoaded() {
            }

            public void onAdFailed(MediationError error) {
            }

            public void onAdInfoReceived(Object adapter, JSONObject info) {
                events.add("info " + info.optString("price"));
            }
        });
        this.adapter.setAdapterListener(new AdapterListener() {
            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onAdFailed(MediationError error) {
                events.add("failed");
            }
        });
        // onAdOpened, onAdLeftApplication and onAdClosed record nothing, so those callbacks can
        // never appear in the expected lists.
        this.adapter.setRewardedListener(new RewardedAdapterListener() {
            public void onAdOpened() {
            }

            public void onAdShown() {
                events.add("shown");
            }

            public void onRewarded() {
                events.add("rewarded");
            }

            public void onAdClicked(RewardedAdapter adapter) {
                events.add("clicked");
            }

            public void onAdLeftApplication(RewardedAdapter adapter) {
            }

            public void onAdHidden(RewardedAdapter adapter) {
                events.add("hidden");
            }

            public void onAdClosed(RewardedAdapter adapter) {
            }
        });
    }

    /**
     * Parses an HTML-format bid whose info carries price 1.5, then starts loading it.
     */
    private void loadBid(String key, String url) throws Exception {
        this.adapter.parseResponse(new JSONObject().put("key", key).put("format", "HTML").put("url", url)
                .put("info", new JSONObject().put("price", "1.5")));
        this.adapter.loadAd();
    }

    /** Runs the main looper until the load thread's last event has arrived. */
    private void awaitEvents(int count) throws InterruptedException {
        // Stops after 500 rounds of 10 ms, about five seconds, so a missing event makes the next
        // assertion fail instead of hanging. Idling the main looper on each round delivers the
        // callbacks posted to it.
        for (int i = 0; i < 500 && this.events.size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Writes a small HTML page with the text Play and a link to a temp file and returns the file's
     * URI, so loading needs no network. The file is deleted when the JVM exits.
     */
    private String page() throws Exception {
        File page = File.createTempFile("rtb-ad", ".html");
        page.deleteOnExit();
        Files.writeString(page.toPath(), "<a href='https://example.com'>Play</a>");
        return page.toURI().toString();
    }

    @Test
    public void job44_loadsTheBidAndShowsItInBribeTraActivity() throws Exception {
        this.loadBid("bid-1", this.page());
        // Two events are expected: the bid info from the load listener, then loaded.
        this.awaitEvents(2);
        assertEquals(List.of("info 1.5", "loaded"), this.events);
        assertTrue(this.adapter.isAdLoaded());

        this.adapter.show();
        // show starts an activity rather than drawing in place, so the test reads the intent
        // Robolectric recorded and builds that activity itself.
        Intent intent = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(BribeTraActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BribeTraActivity> shown = Robolectric.buildActivity(BribeTraActivity.class, intent).setup();
        // The content root's first child must be the WebView and its second the view clicked
        // below; these indices break if the layout order changes.
        ViewGroup root = (ViewGroup) ((ViewGroup) shown.get().findViewById(android.R.id.content)).getChildAt(0);
        WebView web = (WebView) root.getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Play"));
        // Simulates the user following the page's link, which the final assertion expects to be
        // reported as clicked.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com");
        root.getChildAt(1).performClick();
        shown.destroy();
        assertEquals(List.of("info 1.5", "loaded", "shown", "clicked", "rewarded", "hidden"), this.events);
    }

    @Test
    public void nullBidAndContentErrorFailTheLoad() throws Exception {
        // parseResponse rejects a null bid synchronously, before any listener fires, so the events
        // list is still empty for the load that follows.
        assertThrows(NullDataException.class, () -> this.adapter.parseResponse(null));

        // A file URI that points at no file makes content loading fail. The bid info has already
        // been reported, so the sequence is info, then failed.
        this.loadBid("bid-2", new File("missing.html").toURI().toString());
        this.awaitEvents(2);
        assertEquals(List.of("info 1.5", "failed"), this.events);
        assertFalse(this.adapter.isAdLoaded());
    }

    @Test
    public void bidsLoadingAtOnceEachReportToTheirOwnAdapter() throws Exception {
        // A second adapter with its own provider and only an adapter listener. Its bid has no
        // info, so it contributes only "other loaded".
        RtbRewardedAdapter other = new RtbRewardedAdapter(new RtbProvider());
        other.setAdapterListener(new AdapterListener() {
            public void onAdLoaded() {
                events.add("other loaded");
            }

            public void onAdFailed(MediationError error) {
                events.add("other failed");
            }
        });
        other.parseResponse(new JSONObject().put("key", "bid-4").put("format", "HTML").put("url", this.page()));
        other.loadAd();
        this.loadBid("bid-5", this.page());
        this.awaitEvents(3);
        // The two loads finish on their own threads in either order, so the list is sorted before
        // it is compared.
        this.events.sort(null);
        assertEquals(List.of("info 1.5", "loaded", "other loaded"), this.events);
    }

    @Test
    public void destroyDetachesTheManagersListener() throws Exception {
        // The load is started but not awaited, so destroy runs while the content may still be
        // loading.
        this.loadBid("bid-3", this.page());
        RtbAd ad = (RtbAd) this.adapter.getAdInfo();
        this.adapter.destroy();
        // Loading the content directly through the ad's manager shows that it still loads after
        // destroy. The empty events list shows that the destroyed adapter no longer hears about
        // it.
        ad.getFormat().adManager.loadContent(ad);
        ShadowLooper.idleMainLooper();
        assertTrue(ad.getFormat().adManager.isContentLoaded(ad));
        assertEquals(List.of(), this.events);
    }
}
