package ru.velbeno.mlectoriy.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;

import server.LectoriyApiServer;

import static org.junit.Assert.assertTrue;
import static ru.velbeno.mlectoriy.TestHost.texts;
import static ru.velbeno.mlectoriy.TestHost.waitFor;
import static ru.velbeno.mlectoriy.ui.Screens.start;
import static ru.velbeno.mlectoriy.ui.Screens.waitText;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class NetworkFailureTest {

    @Test
    public void unreachableApiGivesTheFailureDialogWhoseRetryLoadsTheCatalog() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // The setting is read when the API is first used, so it is set before the activity starts.
        String setting = System.getProperty("lectoriy.api.url");
        System.setProperty("lectoriy.api.url", "http://localhost:" + port);
        LectoriyApiServer api = new LectoriyApiServer(new File("stubs/data/lectoriy.json"), "local-token");
        try {
            MainActivity activity = start(new Intent());
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(texts(dialog.getWindow().getDecorView())
                    .contains("The server is not responding. Try again later"));

            api.start(port);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitText(activity, "Course on Algebra");
        } finally {
            api.stop();
            if (setting == null) {
                System.clearProperty("lectoriy.api.url");
            } else {
                System.setProperty("lectoriy.api.url", setting);
            }
        }
    }
}
