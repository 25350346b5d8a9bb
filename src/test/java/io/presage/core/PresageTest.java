/*
 * Tests ConfigRequest, ConfigJsonMapper, FileCache and XorCipher. A local HTTP server at /config
 * logs each POST's X-Api-Key header and body, then answers with the next queued status, or 200
 * when the queue is empty; a 200 carries CONFIG and any other status carries "{}". The
 * io.presage.config.url system property points requests at that server. fetch queues statuses,
 * sends one request with a listener that logs the result or error, and advances the main looper 48
 * s so retries scheduled on it can fire.
 */
package io.presage.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PresageTest {
    /**
     * One rule, ttl 3600, id "c1" and tag value "t", so a successful fetch logs "config c1 3600 1
     * t".
     */
    private static final String CONFIG = "{\"id\":\"c1\",\"enabled\":true,\"ttl\":3600,"
            + "\"rules\":[{\"type\":2,\"value\":3,\"time\":10,\"delay\":5}],\"ref\":{\"id\":7,\"time\":20},\"rule_tag\":\"r\","
            + "\"events\":[{\"type\":5,\"flag\":true,\"value\":42}],\"id_filter\":{\"flag\":true,\"ids\":[4]},"
            + "\"tag\":{\"flag\":true,\"value\":\"t\"},\"pairs_tag\":\"p\",\"pairs\":[{\"a\":1,\"b\":2}]}";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built with Runnable::run, which runs a given task at once on the calling thread.
     */
    private final Header header = new Header(Runnable::run);
    private final List<String> events = new ArrayList<>();
    /**
     * Status codes for the next requests, one taken per request.
     */
    private final LinkedList<Integer> statuses = new LinkedList<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            events.add("POST " + exchange.getRequestHeaders().getFirst("X-Api-Key") + " " + new String(exchange.getRequestBody().readAllBytes()));
            int status = statuses.isEmpty() ? 200 : statuses.removeFirst();
            byte[] body = (status == 200 ? CONFIG : "{}").getBytes();
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set after start so the real bound port is in the URL.
        System.setProperty("io.presage.config.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/config");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void fetch(Integer... answers) {
        statuses.addAll(Arrays.asList(answers));
        new ConfigRequest(context, new SessionSettings("key", "1.0", "com.app")).sendRequest(header, new RequestOptions(new BaseRequest.Listener() {
            @Override
            public void onResult(AdConfig config) {
                events.add("config " + config.id + " " + config.ttl + " " + config.adRules.size() + " " + config.tagValue);
            }

            @Override
            public void onError(Exception error, int code) {
                events.add(error.getClass().getSimpleName() + " " + error.getMessage() + " " + code);
            }
        }));
        // Three 16 s steps, 48 s of looper time in all, in which delayed retries can fire.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        }
    }

    @Test
    public void fetchesConfig() {
        fetch();
        // The body carries the package name and SDK version from SessionSettings, and the API key
        // arrives as the X-Api-Key header.
        assertEquals(Arrays.asList("POST key {\"package_name\":\"com.app\",\"sdk_version\":\"1.0\"}", "config c1 3600 1 t"), events);
    }

    @Test
    public void retriesServerErrors() {
        // 503 then a default 200: two POSTs and the config, so three events.
        fetch(503);
        assertEquals(3, events.size());
        assertEquals("config c1 3600 1 t", events.get(2));
        events.clear();
        // Three server errors give three POSTs and then one failure, reported as
        // NetworkErrorException with message "503" and code 0, so three attempts is where it
        // stops.
        fetch(500, 502, 503);
        assertEquals(4, events.size());
        assertEquals("NetworkErrorException 503 0", events.get(3));
        events.clear();
        fetch(404);
        // A 404 is not retried: one POST, then HttpStatusException with message "404" and code 1.
        assertEquals(Arrays.asList(events.get(0), "HttpStatusException 404 1"), events);
    }

    @Test
    public void mapsConfigBothWays() throws Exception {
        ConfigJsonMapper mapper = new ConfigJsonMapper(context);
        JSONObject json = new JSONObject(CONFIG);
        // Parsing and then serializing must rebuild the same JSON text, key order included.
        assertEquals(json.toString(), mapper.serialize(mapper.parse(json)).toString());
        json.remove("events");
        // Without "events" the parse is expected to fail with ConfigException.
        assertThrows(ConfigException.class, () -> mapper.parse(json));
    }

    @Test
    public void cachesFiles() throws Exception {
        File dir = Files.createTempDirectory("cache").toFile();
        FileCache cache = new FileCache(dir) {
            @Override
            protected String getFilePrefix() {
                return "c";
            }

            @Override
            protected String getFileSuffix() {
                return ".bin";
            }
        };
        for (int i = 0; i < 12; i++) {
            // Keeps each write at least 2 ms after the previous one, so writes get distinct times.
            Thread.sleep(2);
            cache.write(header, new byte[]{(byte) i}, new FileCache.Callback() {
                @Override
                public void onSuccess() {
                    events.add("ok");
                }

                @Override
                public void onFailure() {
                    events.add("failed");
                }
            });
        }
        // Twelve writes succeed but ten files remain; with true the newest comes first, so
        // files[0] holds byte 11 and files[9] holds byte 2, and the writes of bytes 0 and 1 are
        // gone.
        File[] files = cache.listFiles(true);
        assertEquals(12, events.stream().filter("ok"::equals).count());
        assertEquals(10, files.length);
        assertArrayEquals(new byte[]{11}, Files.readAllBytes(files[0].toPath()));
        assertArrayEquals(new byte[]{2}, Files.readAllBytes(files[9].toPath()));
    }

    @Test
    public void xorsWithKey() {
        XorCipher cipher = new XorCipher();
        // Encrypting before a key is set must throw.
        assertThrows(CipherException.class, () -> cipher.encrypt(new byte[]{1}));
        cipher.setKey(new byte[]{1, 2});
        byte[] coded = cipher.encrypt(new byte[]{5, 5, 5});
        // The key repeats over the input: 5^1=4, 5^2=7, 5^1=4.
        assertArrayEquals(new byte[]{4, 7, 4}, coded);
        // XOR with the same key undoes itself.
        assertArrayEquals(new byte[]{5, 5, 5}, cipher.decrypt(coded));
    }
}
