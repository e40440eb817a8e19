package com.lanviza;

import static com.lanviza.LanvizaHost.hasEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.velbeno.mlectoriy.TestHost.waitFor;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanviza.activities.AutoUpdateActivity;
import com.lanviza.activities.ProvideFeedbackActivity;
import com.lanviza.app.SessionContext;
import com.lanviza.upload.BackgroundUploader;

import java.io.File;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import lanvizaserver.LanvizaServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

/** The library's jobs, each from LanviZa.begin against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionJobsTest {
    private LanvizaServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = LanvizaHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SessionController begin() throws Exception {
        final SessionController c = LanviZa.begin(app, "demo-token");
        waitFor(() -> c.sessionConfig != null);
        return c;
    }

    @Test
    public void eventsOfASessionReachTheServerInBatches() throws Exception {
        begin();
        assertEquals("demo-token", server.sessions().get(0).get("appToken"));
        ActivityController<LanvizaHost.Screen> screen = Robolectric.buildActivity(LanvizaHost.Screen.class).setup();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("scale", 100));
        waitFor(() -> hasEvent(server, 0, null, null));
        screen.pause().stop();
        screen.start().resume();
        screen.pause().stop();
        waitFor(() -> hasEvent(server, 1, "text", "hello from log") && hasEvent(server, 7, "level", 42)
                && hasEvent(server, 16, "type", 4) && hasEvent(server, 16, "type", 5));
    }

    @Test
    public void aNamedEventReachesTheServer() throws Exception {
        begin();
        LanviZa.logEventName("checkout");
        waitFor(() -> hasEvent(server, 25, "name", "checkout"));
    }

    @Test
    public void userDataReachesTheServerWithItsCorrelationId() throws Exception {
        begin();
        LanviZa.identify("user-42", Collections.singletonMap("email", "ada@example.org"));
        waitFor(() -> server.userData().size() == 1);
        JSONObject data = new JSONObject(server.userData().get(0).get("data"));
        assertEquals("user-42", data.getString("correlationId"));
        assertEquals("ada@example.org", data.getString("email"));
        assertEquals(server.sessions().get(0).get("sessionToken"), server.userData().get(0).get("sessionToken"));
    }

    @Test
    public void eventsQueuedOfflineAreUploadedByTheBackgroundUploader() throws Exception {
        begin();
        ServerSocket socket = new ServerSocket(0);
        SessionController.baseUrl = "http://localhost:" + socket.getLocalPort() + "/services/";
        socket.close();
        LanviZa.begin(app, "demo-token");
        final File dir = app.getFilesDir();
        waitFor(() -> dir.list((d, n) -> n.startsWith("lanviza-events.anonymous-")).length == 1);
        assertFalse(hasEvent(server, 16, "type", 1));

        SessionController.baseUrl = server.getBaseUrl();
        BackgroundUploader uploader = new BackgroundUploader(app, new SessionContext() {
            @Override
            public SessionInfo getSessionInfo() {
                return new SessionInfo(app, "{}", SessionController.baseUrl);
            }
        });
        assertEquals(1, uploader.pendingCount());
        uploader.scheduleUpload();
        waitFor(() -> hasEvent(server, 16, "type", 1) && dir.list((d, n) -> n.startsWith("lanviza-events")).length == 0);
        assertEquals("1", server.sessions().get(1).get("isOffline"));
        String offline = server.sessions().get(1).get("sessionToken");
        assertTrue(server.events().stream().anyMatch(e -> offline.equals(e.optString("sessionToken")) && e.optInt("type") == 16));
    }

    @Test
    public void feedbackAskedForByAShakeReachesTheServer() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        begin();
        LanvizaHost.Screen screen = Robolectric.buildActivity(LanvizaHost.Screen.class).setup().get();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{30, 30, 30}).build());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent asked = shadowOf(screen).getNextStartedActivity();
        ProvideFeedbackActivity form = Robolectric.buildActivity(ProvideFeedbackActivity.class, asked).setup().get();
        ViewGroup fields = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) fields.getChildAt(1)).setText("nice app");
        fields.getChildAt(2).performClick();
        waitFor(() -> server.feedbacks().size() == 1);
        assertEquals("nice app", server.feedbacks().get(0).get("text"));
        assertEquals(server.sessions().get(0).get("sessionToken"), server.feedbacks().get(0).get("sessionToken"));
    }

    @Test
    public void aCrashReachesTheServerOnTheNextStart() throws Exception {
        begin();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        crashing.join();

        LanviZa.begin(app, "demo-token");
        waitFor(() -> server.crashes().size() == 1);
        assertEquals("boom", server.crashes().get(0).get("message"));
        assertEquals(server.sessions().get(0).get("sessionToken"), server.crashes().get(0).get("sessionToken"));
    }

    @Test
    public void aCrashHandlerSetAfterTheLibraryIsNotCalledRoundAndRoundOnceTheLibraryRegistersAgain() throws Exception {
        begin();
        final Thread.UncaughtExceptionHandler library = Thread.getDefaultUncaughtExceptionHandler();
        final AtomicInteger calls = new AtomicInteger();
        // Another crash reporter, handing on to the handler it found, as they do.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            calls.incrementAndGet();
            library.uncaughtException(thread, e);
        });
        try {
            LanviZa.begin(app, "demo-token");
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crashing.start();
            crashing.join();
            assertTrue(calls.get() <= 1);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(library);
        }
    }

    @Test
    public void anUpdateReplyOpensTheUpdateScreenAndSkippingStartsTheSession() throws Exception {
        server.offerUpdate("2.0", "http://localhost/app.apk");
        final SessionController c = LanviZa.begin(app, "demo-token");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AutoUpdateActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2.0", started.getStringExtra("newVersion"));
        assertTrue(server.sessions().isEmpty());

        AutoUpdateActivity screen = Robolectric.buildActivity(AutoUpdateActivity.class, started).setup().get();
        ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        waitFor(() -> c.sessionConfig != null);
        assertEquals(1, server.sessions().size());
    }
}
