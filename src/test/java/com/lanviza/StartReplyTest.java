package com.lanviza;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.velbeno.mlectoriy.TestHost.waitFor;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** How a session start treats the server's reply: fail codes, 101 (update offered) and ok. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartReplyTest {
    private Application app;
    private HttpServer http;
    /** Replies to the start requests in turn; other requests get {"status":"ok"}. */
    private final Queue<String> startReplies = new ConcurrentLinkedQueue<>();
    /** Requests as "path?decoded body". */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        LanvizaHost.prepare();
        app = RuntimeEnvironment.getApplication();
        http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + "?" + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), "UTF-8"));
            String reply = path.endsWith("/startSession") && !startReplies.isEmpty() ? startReplies.poll() : "{\"status\":\"ok\"}";
            byte[] body = reply.getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        SessionController.baseUrl = url("services/");
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    private String url(String path) {
        return "http://localhost:" + http.getAddress().getPort() + "/" + path;
    }

    private long count(String prefix) {
        return requests.stream().filter(r -> r.startsWith(prefix)).count();
    }

    @Test
    public void failedOrIncompleteRepliesStartNoSession() throws Exception {
        for (String reply : new String[]{"{\"status\":\"fail\",\"code\":107}", "{\"status\":\"fail\",\"code\":102}", "{\"status\":\"ok\"}"}) {
            requests.clear();
            startReplies.add(reply);
            SessionController c = LanviZa.begin(app, "demo-token");
            waitFor(() -> requests.size() == 1);
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            assertNull(reply, c.sessionConfig);
            assertEquals(reply, List.of(), requests.subList(1, requests.size()));
            assertNull(reply, shadowOf(app).peekNextStartedActivity());
        }
    }

    @Test
    public void anUpdateReplyWithoutItsDetailsStartsAgainSkippingTheUpdate() throws Exception {
        startReplies.add("{\"status\":\"fail\",\"code\":101}");
        LanviZa.begin(app, "demo-token");
        waitFor(() -> count("/services/startSession?") == 2);
        assertTrue(requests.get(1), requests.get(1).contains("options={\"ignore-auto-update\":true}"));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void anOkReplySendsEventsToItsEndpointAndKeepsTheCredentials() throws Exception {
        startReplies.add("{\"status\":\"ok\",\"sessionToken\":\"t1\",\"endpointAddress\":\"" + url("events/") + "\",\"options\":\"battery\","
                + "\"credentials\":{\"testerId\":7,\"secret\":\"k\"}}");
        LanviZa.begin(app, "demo-token");
        waitFor(() -> count("/events/sendEvents?") > 0);
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/events/sendEvents?") && r.contains("sessionToken=t1")));
        assertEquals(0, count("/services/sendEvents?"));

        LanviZa.begin(app, "demo-token");
        waitFor(() -> count("/services/startSession?") == 2);
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/services/startSession?") && r.contains("testerId=7")));
    }
}
