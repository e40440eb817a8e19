package ru.velbeno.mlectoriy.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;

import ru.velbeno.mlectoriy.ui.lecture.LectureActivity;
import server.LectoriyApiServer;

import static org.junit.Assert.assertTrue;
import static ru.velbeno.mlectoriy.TestHost.texts;
import static ru.velbeno.mlectoriy.TestHost.waitFor;
import static ru.velbeno.mlectoriy.ui.Screens.start;
import static ru.velbeno.mlectoriy.ui.Screens.waitText;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class NetworkFailureTest {
    private int port;
    private String setting;
    private LectoriyApiServer api;

    @Before
    public void pointTheApiAtAClosedPort() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // The setting is read when the API is first used, so it is set before the activity starts.
        setting = System.getProperty("lectoriy.api.url");
        System.setProperty("lectoriy.api.url", "http://localhost:" + port);
        api = new LectoriyApiServer(new File("stubs/data/lectoriy.json"), "local-token");
    }

    @After
    public void restoreTheSetting() throws Exception {
        api.stop();
        if (setting == null) {
            System.clearProperty("lectoriy.api.url");
        } else {
            System.setProperty("lectoriy.api.url", setting);
        }
    }

    /** Waits for the failure dialog, starts the stand-in and clicks the dialog's retry. */
    private void retryOnceTheApiIsUp() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView())
                .contains("The server is not responding. Try again later"));

        api.start(port);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void unreachableApiGivesTheFailureDialogWhoseRetryLoadsTheCatalog() throws Exception {
        MainActivity activity = start(new Intent());
        retryOnceTheApiIsUp();
        waitText(activity, "Course on Algebra");
    }

    @Test
    public void theLectureScreensRetryLoadsTheLecture() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LectureActivity.class)
                .putExtra(LectureActivity.LECTURE_GUID, "le-algebra-1");
        LectureActivity activity = Robolectric.buildActivity(LectureActivity.class, intent).setup().get();
        retryOnceTheApiIsUp();
        waitText(activity, "Lecture on Algebra 1");
    }
}
