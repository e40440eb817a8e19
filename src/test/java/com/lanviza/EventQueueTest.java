package com.lanviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.velbeno.mlectoriy.TestHost.waitFor;

import android.app.Application;

import com.lanviza.http.ResponseCallback;
import com.lanviza.network.ApiClient;
import com.lanviza.upload.EventQueue;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Batching rules: up to 50 events a batch, a full batch goes at once, the rest on a flush; no session, no upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventQueueTest {
    /** Takes each batch the queue sends: "token:n0,n1,..." from the events' "n" values. */
    static class Batches extends ApiClient {
        final List<String> sent = new CopyOnWriteArrayList<>();

        Batches() {
            super("http://localhost/");
        }

        @Override
        public void sendEvents(String buildId, String sessionToken, String jsonData, ResponseCallback callback) {
            StringBuilder batch = new StringBuilder(sessionToken + ":");
            try {
                JSONArray events = new JSONObject(jsonData).getJSONArray("events");
                for (int i = 0; i < events.length(); i++) {
                    batch.append(i > 0 ? "," : "").append(events.getJSONObject(i).getJSONObject("data").getInt("n"));
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            sent.add(batch.toString());
            callback.onSuccess("{\"status\":\"ok\"}");
            callback.onFinish();
        }
    }

    private static void add(EventQueue queue, int from, int to) {
        for (int n = from; n < to; n++) {
            queue.addEvent(new Event(1, Collections.singletonMap("n", n)));
        }
    }

    private static String numbers(String token, int from, int to) {
        StringBuilder out = new StringBuilder(token + ":");
        for (int n = from; n < to; n++) {
            out.append(n > from ? "," : "").append(n);
        }
        return out.toString();
    }

    @Test
    public void fullBatchesGoAtOnceAndAFlushSendsTheRest() throws Exception {
        Batches api = new Batches();
        EventQueue queue = new EventQueue();
        queue.setApiClient(api);
        queue.setSession(new Session("s1", "http://localhost/"));
        add(queue, 0, 120);
        waitFor(() -> api.sent.size() == 2);
        Thread.sleep(1500);
        assertEquals(2, api.sent.size());

        queue.flush();
        waitFor(() -> api.sent.size() == 3);
        assertEquals(numbers("s1", 0, 50), api.sent.get(0));
        assertEquals(numbers("s1", 50, 100), api.sent.get(1));
        assertEquals(numbers("s1", 100, 120), api.sent.get(2));
    }

    @Test
    public void batchesBeforeASessionWaitOnDiskAndGoFirstOnceItStarts() throws Exception {
        Batches api = new Batches();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        EventQueue queue = new EventQueue();
        queue.setStorageDir(dir);
        queue.setApiClient(api);
        add(queue, 0, 10);
        queue.flush();
        waitFor(() -> dir.list((d, n) -> n.startsWith("lanviza-events.anonymous-")).length == 1);
        add(queue, 10, 15);
        queue.flush();
        Thread.sleep(1500);
        assertTrue(api.sent.isEmpty());

        queue.setSession(new Session("s2", "http://localhost/"));
        queue.renameAnonymousFiles();
        waitFor(() -> api.sent.size() == 2);
        assertEquals(numbers("s2", 0, 10), api.sent.get(0));
        assertEquals(numbers("s2", 10, 15), api.sent.get(1));
        assertEquals(0, dir.list((d, n) -> n.startsWith("lanviza-events")).length);
    }
}
