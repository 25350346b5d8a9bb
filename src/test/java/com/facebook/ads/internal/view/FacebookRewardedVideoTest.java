/*
 * Tests the view type r hosted in a Robolectric AudienceNetworkActivity, recording the strings its
 * listener and tracker receive in events. start builds the ad data from a landing URL, a reward
 * server URL and an orientation, hands r an empty Intent and the activity, and drains the main
 * looper. playToTheEnd then advances the paused looper clock by f.b.VIDEO_MILLIS. Paused
 * AsyncTasks run inline on the thread that executes them, so their work completes within these
 * looper steps. The tests cover event order, the reward server result, the back button,
 * orientation restore and click handling.
 */
package com.facebook.ads.internal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.adapters.b.b;
import com.facebook.ads.internal.adapters.b.h;
import com.facebook.ads.internal.adapters.b.i;
import com.facebook.ads.internal.adapters.b.j;
import com.facebook.ads.internal.adapters.b.k;
import com.facebook.ads.internal.adapters.b.n;
import com.facebook.ads.internal.adapters.b.q;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FacebookRewardedVideoTest {
    /**
     * The tests expect a click to start an activity whose data is this URL.
     */
    private static final String LANDING = "https://ads.example/landing";
    private final List<String> events = new ArrayList<>();
    private AudienceNetworkActivity activity;
    private r view;

    @Before
    public void setUp() {
        this.activity = Robolectric.buildActivity(AudienceNetworkActivity.class).setup().get();
        // Makes any paused AsyncTask run its work at once on the calling thread instead of on a
        // background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void start(String rewardServerUrl, n.a orientation) {
        q adData = new q("token-1", new i(LANDING, "Install"), new b(new h()), new j(new n(orientation)), new k(rewardServerUrl));
        // Only l is recorded, as "destroyed <token> <data>"; the other tracker calls are ignored.
        com.facebook.ads.internal.s.c tracker = new com.facebook.ads.internal.s.c() {
            public void l(String token, Map<String, String> data) {
                events.add("destroyed " + token + " " + data);
            }

            public void i(String token, Map<String, String> data) {
            }

            public void j(String token, Map<String, String> data) {
            }

            public void k(String token, Map<String, String> data) {
            }
        };
        // Both event callbacks log just the event name; the View callback logs "shown".
        this.view = new r(this.activity, tracker, new a_2.a_3() {
            public void a(String event) {
                events.add(event);
            }

            public void a(String event, com.facebook.ads.internal.view.i.b.c data) {
                events.add(event);
            }

            public void a(View view) {
                events.add("shown");
            }
        }, adData);
        this.view.a(new Intent(), null, this.activity);
        // Runs the tasks posted during setup so "shown" and the impression event are present
        // before the first assertion.
        ShadowLooper.idleMainLooper();
    }

    private void playToTheEnd() {
        // Moves the main looper clock forward by f.b.VIDEO_MILLIS and runs every task that falls
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(com.facebook.ads.internal.view.f.b.VIDEO_MILLIS));
    }

    @Test
    public void rewardedVideoPlaysToItsReward() {
        start("https://reward.example/cb", n.a.PORTRAIT);
        assertEquals(Arrays.asList("shown", "REWARDED_VIDEO_IMPRESSION"), this.events);
        playToTheEnd();
        this.view.onDestroy();
        // After playback come completion, end-activity and reward-server success; onDestroy then
        // adds the tracker's "destroyed token-1 {touch={}}".
        assertEquals(Arrays.asList("shown", "REWARDED_VIDEO_IMPRESSION", "REWARDED_VIDEO_COMPLETE", "REWARDED_VIDEO_END_ACTIVITY",
                "REWARD_SERVER_SUCCESS", "destroyed token-1 {touch={}}"), this.events);
    }

    @Test
    public void rewardServerFailureIsReported() {
        // "no server" is not a usable URL, and the last event is expected to be
        // REWARD_SERVER_FAILED.
        start("no server", n.a.PORTRAIT);
        playToTheEnd();
        assertEquals("REWARD_SERVER_FAILED", this.events.get(this.events.size() - 1));
    }

    @Test
    public void backIsHeldUntilTheRewardAndTheOrientationComesBackOnDestroy() {
        // Starts from SENSOR so the test can check that this value, and not LANDSCAPE, is back
        // after onDestroy.
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        start("", n.a.LANDSCAPE);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, this.activity.getRequestedOrientation());
        // Back during the video must not finish the activity.
        this.activity.onBackPressed();
        assertFalse(this.activity.isFinishing());

        playToTheEnd();
        // Once playback has ended, back is expected to finish the activity.
        this.activity.onBackPressed();
        assertTrue(this.activity.isFinishing());
        this.view.onDestroy();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, this.activity.getRequestedOrientation());
    }

    @Test
    public void clickDuringTheVideoIsCarriedOutAtCompletion() {
        start("", n.a.UNSPECIFIED);
        this.view.getChildAt(0).performClick();
        assertEquals("REWARDED_VIDEO_AD_CLICK", this.events.get(this.events.size() - 1));
        // getNextStartedActivity removes the started intent from the shadow's queue, so the next
        // call sees only later starts.
        assertEquals(LANDING, shadowOf(this.activity).getNextStartedActivity().getDataString());

        playToTheEnd();
        assertEquals(LANDING, shadowOf(this.activity).getNextStartedActivity().getDataString());
        // Exactly one more start happens at completion, then the queue is empty.
        assertNull(shadowOf(this.activity).getNextStartedActivity());
    }
}
