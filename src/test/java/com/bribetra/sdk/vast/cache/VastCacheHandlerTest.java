/*
 * Tests VastCacheHandler against a local HTTP server on a free port, which serves VAST XML and
 * media bodies from the served map by request path. Each test fills that map and then calls
 * resolve. resolve writes the top-level XML to a temp file, starts the handler on a fresh
 * VastDocument and pumps the Robolectric main looper until a final event arrives or 10 s pass.
 * Listener callbacks are recorded in order in events. Every ad's Error URL points at /error, whose
 * query strings queue in errorCalls so a test can check which code was reported.
 */
package com.bribetra.sdk.vast.cache;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bribetra.sdk.model.vast.VastDocument;
import com.bribetra.sdk.model.vast.asset.MetaDataAsset;
import com.bribetra.sdk.model.vast.asset.VastAsset;
import com.bribetra.sdk.util.AppContext;
import com.bribetra.sdk.vast.error.VastException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class VastCacheHandlerTest {
    /**
     * Listener callbacks as strings in arrival order, such as "attached", "ready" or "error 403";
     * resolve clears it before each run.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * A concurrent map because the server's own thread reads it while the test thread adds bodies
     * between resolves.
     */
    private final Map<String, byte[]> served = new ConcurrentHashMap<>();
    /**
     * A blocking queue so a test can wait up to 10 s with poll for an error hit that arrives from
     * the server thread; queries stay queued across resolves and are taken in order.
     */
    private final BlockingQueue<String> errorCalls = new LinkedBlockingQueue<>();
    private HttpServer server;
    private String base;
    private VastDocument document;
    private VastCacheHandler handler;
    /**
     * Passed to each MetaDataAsset that resolve creates; a test sets it to false before resolve to
     * mark the top-level XML as not required.
     */
    private boolean required = true;

    @Before
    public void setUp() throws Exception {
        AppContext.set(RuntimeEnvironment.getApplication());
        // Port 0 lets the OS choose a free port, and a backlog of 0 selects the system default.
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.server.createContext("/", exchange -> {
            byte[] body = this.served.get(exchange.getRequestURI().getPath());
            // A path with no body gets 404, and a length of -1 means no body is sent, so unserved
            // media such as /large.mp4 fails.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        // HttpServer routes by the longest matching prefix, so /error requests land here and not
        // in the "/" context; the query, e.g. "code=200", is queued and a body-less 204 is
        // returned.
        this.server.createContext("/error", exchange -> {
            this.errorCalls.add(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        this.server.start();
        this.base = "http://127.0.0.1:" + this.server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        this.server.stop(0);
    }

    /** A VAST document of one ad, with an error URL. */
    private String vast(String type, String body) {
        // The [ERRORCODE] macro is left in the URL; the tests expect it to arrive replaced by the
        // numeric code, as in "code=403".
        return "<VAST version=\"3.0\"><Ad id=\"1\"><" + type + "><Error>" + this.base + "/error?code=[ERRORCODE]</Error>"
                + body + "</" + type + "></Ad></VAST>";
    }

    private String linear(String mediaFiles) {
        return "<Creatives><Creative><Linear><MediaFiles>" + mediaFiles + "</MediaFiles></Linear></Creative></Creatives>";
    }

    private String mediaFile(String type, int width, int height, String path) {
        return "<MediaFile delivery=\"progressive\" type=\"" + type + "\" width=\"" + width + "\" height=\"" + height + "\">"
                + this.base + path + "</MediaFile>";
    }

    /** Resolves a document whose VAST XML is in a file, until its media is ready or an error. */
    private void resolve(String xml) throws Exception {
        // A new file per call, under the app's files dir, so each resolve starts from its own XML.
        File file = File.createTempFile("vast", ".xml", RuntimeEnvironment.getApplication().getFilesDir());
        Files.write(file.toPath(), xml.getBytes(UTF_8));
        this.events.clear();
        this.document = new VastDocument();
        // The metadata asset is the document's first asset; the tests read later assets by index,
        // e.g. get(2) for the media after wrapper and inline XML.
        this.document.addAsset(new MetaDataAsset(this.document, file.toURI().toURL(), this.required));
        this.handler = new VastCacheHandler();
        this.handler.setListener(new BaseVastHandler.Listener() {
            @Override
            public void onAttached() {
                events.add("attached");
            }

            @Override
            public void onMediaReady() {
                events.add("ready");
            }

            @Override
            public void onError(VastException error) {
                events.add("error " + error.error.code);
            }
        });
        this.handler.selectMetaData(this.document);
        // Fetches that end before the main thread runs are resolved in one go.
        Thread.sleep(300);
        // Polls for at most 10 s: it stays in the loop while nothing has arrived or only
        // "attached" has, so it exits on the first "ready" or "error" event.
        long end = System.currentTimeMillis() + 10000;
        // isEmpty is tested first, so last() is never called on an empty list.
        while ((this.events.isEmpty() || last().equals("attached")) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Runs the tasks posted to the main looper, which is where the handler's results are
            // delivered in this test.
            ShadowLooper.idleMainLooper();
        }
    }

    private String last() {
        return this.events.get(this.events.size() - 1);
    }

    @Test
    public void resolvesWrapperAndCachesProgressiveMedia() throws Exception {
        // Three candidates: an FLV, a 1280x720 MP4 and a 640x360 MP4; only /video.mp4 is served,
        // and the assertions expect the 640x360 file to be picked.
        this.served.put("/inline.xml", vast("InLine", linear(mediaFile("video/x-flv", 320, 470, "/video.flv")
                + mediaFile("video/mp4", 1280, 720, "/large.mp4") + mediaFile("video/mp4", 640, 360, "/video.mp4"))).getBytes(UTF_8));
        this.served.put("/video.mp4", new byte[]{1, 2, 3});
        resolve(vast("Wrapper", "<VASTAdTagURI>" + this.base + "/inline.xml</VASTAdTagURI>"));

        // The attach counts across these tests fit one "attached" for the top document plus one
        // per VAST XML fetched over HTTP, here the single inline.
        assertEquals(Arrays.asList("attached", "attached", "ready"), this.events);
        VastAsset media = this.document.getAssets().get(2);
        assertEquals(this.base + "/video.mp4", media.url.toString());
        // The cached file must hold exactly the served bytes.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(media.file.toPath()));
        // A second, fresh handler is also expected to accept the now-resolved document.
        assertTrue(new VastCacheHandler().canHandle(this.document));
    }

    @Test
    public void twoWrappersFetchedTogetherReachTheMediaOnce() throws Exception {
        byte[] inline = vast("InLine", linear(mediaFile("video/mp4", 640, 360, "/video.mp4"))).getBytes(UTF_8);
        this.served.put("/inline.xml", inline);
        this.served.put("/inline2.xml", inline);
        this.served.put("/video.mp4", new byte[]{1, 2, 3});
        String wrapper = vast("Wrapper", "<VASTAdTagURI>" + this.base + "/inline.xml</VASTAdTagURI>");
        // wrapper.substring from "<Ad " yields "<Ad …>…</Ad></VAST>", so replacing "</VAST>" with
        // a copy that points at inline2.xml gives one VAST with two wrapper ads and one closing
        // tag.
        resolve(wrapper.replace("</VAST>", wrapper.substring(wrapper.indexOf("<Ad ")).replace("inline.xml", "inline2.xml")));

        // Three attach events (top document plus two fetched inlines) but a single "ready", since
        // both inlines name the same /video.mp4.
        assertEquals(Arrays.asList("attached", "attached", "attached", "ready"), this.events);

        // one wrapper's VAST is cached by now, the other's is fetched
        this.served.put("/inline3.xml", inline);
        resolve(wrapper.replace("</VAST>", wrapper.substring(wrapper.indexOf("<Ad ")).replace("inline.xml", "inline3.xml")));
        // Only two attach events this time, since only inline3.xml is fetched.
        assertEquals(Arrays.asList("attached", "attached", "ready"), this.events);
    }

    @Test
    public void reportsADocumentWithoutRequiredVastXml() throws Exception {
        this.required = false;
        resolve(vast("InLine", linear(mediaFile("video/mp4", 640, 360, "/video.mp4"))));
        // Resolving the same asset again by hand is expected to report error 900 a second time.
        this.handler.resolveVast(this.document.getAssets().get(0));
        assertEquals(Arrays.asList("error 900", "error 900"), this.events);
    }

    @Test
    public void reportsVastErrorsAndCallsTheErrorUrlsWithTheCode() throws Exception {
        // Malformed XML gives code 100; no error URL is polled here because this text has no Error
        // element.
        resolve("<VAST><Ad>");
        assertEquals(Arrays.asList("error 100"), this.events);

        // An inline with no creatives gives 200 and its error URL is called with that code.
        resolve(vast("InLine", "<Creatives/>"));
        assertEquals(Arrays.asList("error 200"), this.events);
        assertEquals("code=200", this.errorCalls.poll(10, SECONDS));

        // With only an FLV media file the expected code is 403.
        resolve(vast("InLine", linear(mediaFile("video/x-flv", 320, 470, "/video.flv"))));
        assertEquals(Arrays.asList("error 403"), this.events);
        assertEquals("code=403", this.errorCalls.poll(10, SECONDS));

        // a wrapper that points to itself
        String loop = vast("Wrapper", "<VASTAdTagURI>" + this.base + "/loop.xml</VASTAdTagURI>");
        this.served.put("/loop.xml", loop.getBytes(UTF_8));
        // /loop.xml serves the same wrapper, so each hop leads back to it; the test expects one
        // attach and then error 302.
        resolve(loop);
        assertEquals(Arrays.asList("attached", "error 302"), this.events);
        assertEquals("code=302", this.errorCalls.poll(10, SECONDS));
    }
}
