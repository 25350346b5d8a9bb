/*
 * Tests SDK core pieces under Robolectric: the response cache keyed by ad type and placement, the
 * native impression tracker, the image manager that turns mediation images and videos into
 * download resources, and the resource downloader, run against a local HTTP server and a local
 * file. Each test records callbacks as strings in the events list and compares the whole list, so
 * both order and count matter. setUp builds a visible activity and registers it as the shared app
 * context.
 */
package com.bribetra.sdk.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.core.ConfigManager;
import com.bribetra.sdk.core.NativeAdLoader;
import com.bribetra.sdk.g.b.e.cache.PersistentAdCache;
import com.bribetra.sdk.g.b.impression.ImpressionTracker;
import com.bribetra.sdk.g.b.impression.NativeAdImageManager;
import com.bribetra.sdk.g.b.impression.NativeAdImageManager.ImageKind;
import com.bribetra.sdk.g.download.DownloadRequest;
import com.bribetra.sdk.g.download.ResourceDownloader;
import com.bribetra.sdk.mediation.admob.AdMobProvider;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.model.ad.AdRequestConfig;
import com.bribetra.sdk.model.ad.AdType;
import com.bribetra.sdk.model.ad.MediationAdResponse;
import com.bribetra.sdk.model.config.SdkConfig;
import com.bribetra.sdk.model.resource.ImageResource;
import com.bribetra.sdk.model.resource.MediaResource;
import com.bribetra.sdk.util.AppContext;
import com.bribetra.sdk.util.StorageHelper;
import com.bribetra.sdk.util.StringCodec;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {
    /**
     * Starts empty in every test, because JUnit creates a fresh instance for each test method.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // Robolectric shows the window to its views only when asked to.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared right after the build so that the setting does not leak into other activities or
        // tests.
        System.clearProperty("robolectric.areWindowsMarkedVisible");
        AppContext.set(this.activity);
    }

    /**
     * Builds a MediationAdResponse from literal JSON so tests can write responses inline.
     */
    private static MediationAdResponse response(String json) throws Exception {
        return MediationAdResponse.fromJson(new JSONObject(json));
    }

    @Test
    public void cacheKeepsOneResponsePerTypeAndPlacement() throws Exception {
        // Entries are keyed by ad type and placement name, so another placement misses, and so
        // does another type with the same placement.
        PersistentAdCache cache = new PersistentAdCache(AdType.NATIVE);
        AdRequestConfig home = new AdRequestConfig("home");
        cache.store(home, response("{\"networks\":[\"admob\"]}"));
        // The round trip adds the default noCache flag, false, to the stored JSON.
        assertEquals("{\"networks\":[\"admob\"],\"noCache\":false}", cache.load(home).toJson().toString());
        assertNull(cache.load(new AdRequestConfig("other")));
        assertNull(new PersistentAdCache(AdType.BANNER).load(home));
        // Storing null removes the entry, so the next load returns null.
        cache.store(home, null);
        assertNull(cache.load(home));
    }

    @Test
    public void cacheSkipsNoCacheResponsesAndDropsUnreadableOnes() throws Exception {
        // The second argument prefixes the storage key, making it test-native_home, which the
        // check below writes directly.
        PersistentAdCache cache = new PersistentAdCache(AdType.NATIVE, "test");
        AdRequestConfig home = new AdRequestConfig("home");
        cache.store(home, response("{\"id\":1}"));
        // A response marked noCache is not stored, so the earlier response with id 1 stays.
        cache.store(home, response("{\"id\":2,\"noCache\":true}"));
        assertEquals(1, cache.load(home).toJson().getInt("id"));

        // Stores an encoded value that is not valid JSON under the cache's own key.
        StorageHelper.putString(this.activity, "test-native_home", StringCodec.encode("{broken"));
        // A value that fails to parse loads as null and is also removed from storage.
        assertNull(cache.load(home));
        assertNull(StorageHelper.getString(this.activity, "test-native_home"));
    }

    @Test
    public void impressionCountsOnceWhenEnoughOfTheAdShows() throws Exception {
        // The AdMob native adapter only gives the MediationNativeAd something to wrap; the
        // loader's dispatcher is what reports the impression.
        NativeAdapter adapter = new AdMobProvider().createNativeAdapter(this.activity);
        adapter.setConfig(new JSONObject("{\"adUnitId\":\"native-unit\"}"));
        MediationNativeAd<Object> ad = new MediationNativeAd<>(adapter, null);
        ad.loader = new NativeAdLoader();
        // Every impression the dispatcher reports is added to events, so the list shows how often
        // it fired.
        ad.loader.eventDispatcher.addListener((byNetwork, request, a, context, info) -> this.events.add("impression"));
        // A wrap-content ad on a page taller than the 100 px screen.
        LinearLayout page = new LinearLayout(this.activity);
        FrameLayout container = new FrameLayout(this.activity);
        View content = new View(this.activity);
        // The container wraps this 200 px child, so 100 of its 200 px fit on screen.
        container.addView(content, new FrameLayout.LayoutParams(100, 200));
        page.addView(container, new LinearLayout.LayoutParams(100, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout parent = new FrameLayout(this.activity);
        parent.addView(page, new FrameLayout.LayoutParams(100, 600));
        this.activity.setContentView(parent, new ViewGroup.LayoutParams(100, 100));
        ImpressionTracker tracker = new ImpressionTracker(ad);
        // attach adds a child view to the container, which is why two children are counted below,
        // and checks visibility on the main looper.
        tracker.attach(container);

        // Half of the ad shows; the default config asks for all of it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of(), this.events);
        // Shrinking the content to 40 px lets the whole container fit in the 100 px window, which
        // meets the default requirement.
        content.setLayoutParams(new FrameLayout.LayoutParams(100, 40));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(40, container.getHeight());
        assertEquals(List.of("impression"), this.events);
        // A second impression, requested by hand, is ignored and the count stays at one.
        tracker.trackImpression();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("impression"), this.events);

        assertEquals(2, container.getChildCount());
        // detach removes the view that attach added and leaves only the content.
        tracker.detach();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void imageManagerTurnsImagesAndVideosIntoResources() {
        // Changes the shared config that the image manager reads, so these timeouts show up in the
        // resources it builds.
        SdkConfig config = ConfigManager.getInstance().getConfig(true, true);
        config.videoConnectTimeout = 5000;
        config.videoReadTimeout = 0;
        NativeAdImageManager manager = NativeAdImageManager.getInstance();
        MediationNativeAd.MediationImage icon = new MediationNativeAd.MediationImage(NativeAd.Image.Type.ICON);
        icon.url = "https://cdn.test/icon.png";
        icon.width = 48;
        icon.height = 40;
        icon.userAgent = "agent";
        ImageResource image = manager.toImageInfo(icon);
        // Icons get a 25 percent preload threshold; width, height and user agent are copied, and
        // the connect timeout is the config's 5000 ms.
        assertEquals(List.of(25, 48, 40, "agent", 5000), List.of(image.imagePreloadPercent, image.width, image.height, image.userAgent, image.connectTimeout));
        // A read timeout of 0 in the config becomes null on the resource, not 0.
        assertNull(image.readTimeout);

        MediationNativeAd.Video video = new MediationNativeAd.Video();
        video.url = "https://cdn.test/video.mp4";
        video.userAgent = "agent";
        MediaResource resource = manager.toVideoInfo(video);
        // Videos use a 75 percent preload threshold and the same connect timeout.
        assertEquals(List.of(75, "agent", 5000), List.of(resource.preloadPercent, resource.userAgent, resource.connectTimeout));

        // By default icons are enabled while the cover video and the ad-choices icon are not;
        // disabling the COVER image type then disables the cover image kind.
        assertTrue(manager.isEnabled(ImageKind.ICON));
        assertFalse(manager.isEnabled(ImageKind.COVER_VIDEO));
        assertFalse(manager.isEnabled(ImageKind.AD_CHOICES_ICON));
        manager.setImageEnabled(NativeAd.Image.Type.COVER, false);
        assertFalse(manager.isEnabled(ImageKind.COVER_IMAGE));
    }

    /**
     * Turns each download outcome into an event string; on success the downloaded file's bytes are
     * added as text.
     */
    private final DownloadRequest.Listener listener = new DownloadRequest.Listener() {
        @Override
        public void onDownloadSucceeded(DownloadRequest request) {
            try {
                SdkCoreTest.this.events.add("succeeded " + new String(Files.readAllBytes(request.resource.file.toPath())));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public void onDownloadIncomplete(DownloadRequest request) {
            SdkCoreTest.this.events.add("incomplete");
        }

        @Override
        public void onDownloadFailed(DownloadRequest request, int currentTry, boolean needsRetry, boolean invalidResponse) {
            // Records the try number, whether a retry is advised and whether the response counted
            // as invalid.
            SdkCoreTest.this.events.add("failed " + currentTry + " " + needsRetry + " " + invalidResponse);
        }
    };

    /**
     * Sets the user agent that the server echoes back, then runs the downloader directly on the
     * test thread, so each call finishes before the next.
     */
    private void download(MediaResource resource) {
        resource.userAgent = "agent";
        new ResourceDownloader(new DownloadRequest(resource, this.listener)).run();
    }

    @Test
    public void downloaderFetchesOverHttpAndHintsRetries() throws Exception {
        // Answers the code in the path, with the request's User-Agent as the body of a 200.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            int code = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            byte[] body = exchange.getRequestHeaders().getFirst("User-Agent").getBytes();
            // A length of -1 makes the server send no body for codes other than 200.
            exchange.sendResponseHeaders(code, code == 200 ? body.length : -1);
            exchange.getResponseBody().write(code == 200 ? body : new byte[0]);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // Expected in order: 200 succeeds with body agent; 404 fails with no retry; 204 fails
            // with no retry but as invalid; 503 advises a retry, and running the same resource
            // again counts as try 2.
            download(new MediaResource(base + "200"));
            download(new MediaResource(base + "404"));
            download(new MediaResource(base + "204"));
            MediaResource busy = new MediaResource(base + "503");
            download(busy);
            download(busy);
        } finally {
            server.stop(0);
        }
        assertEquals(List.of("succeeded agent", "failed 1 false false", "failed 1 false true", "failed 1 true true", "failed 2 true true"), this.events);
    }

    @Test
    public void downloaderCopiesLocalFiles() throws Exception {
        File source = File.createTempFile("local", ".txt");
        Files.write(source.toPath(), "local bytes".getBytes());
        // A file URI skips HTTP; the file is copied and the success event carries its contents.
        download(new MediaResource("file://" + source.getAbsolutePath()));
        assertEquals(List.of("succeeded local bytes"), this.events);
    }
}
