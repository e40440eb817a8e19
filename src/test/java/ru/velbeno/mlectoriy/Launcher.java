package ru.velbeno.mlectoriy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

import ru.velbeno.mlectoriy.ui.MainActivity;
import ru.velbeno.mlectoriy.ui.lecture.LectureHost;
import server.LectoriyApiServer;

/**
 * The start, with Robolectric as the host (run by the README's start command; not a test): starts
 * the API stand-in (unless -Dlaunch.api=off), creates the application from the manifest, starts
 * MainActivity (with the deep link -Dlaunch.uri, if any), lets the main looper run and writes the
 * screen into target/screen.png and its visible texts (and a shown dialog's) into
 * target/screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LectureHost.FullCursorDownloadManager.class)
public class Launcher {

    public static void main(String[] args) throws Exception {
        if (!"off".equals(System.getProperty("launch.api"))) {
            LectoriyApiServer api = new LectoriyApiServer(new File("stubs/data/lectoriy.json"), "local-token");
            api.start(0);
            System.setProperty("lectoriy.api.url", api.getBaseUrl());
            System.out.println("API stand-in at " + api.getBaseUrl());
        }
        Result result = new JUnitCore().run(Request.method(Launcher.class, "launch"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        String uri = System.getProperty("launch.uri", "");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (!uri.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
        intent.setClassName("ru.velbeno.mlectoriy", MainActivity.class.getName());
        // The host's media player reads the stand-in's WAV as 20 s of sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("lectoriy.api.url")
                + "/files/lecture.wav"), new ShadowMediaPlayer.MediaInfo(20000, 0));
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        runMainLooper();
        // A screen that the first one started (a lecture from its deep link) is started too.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            runMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter texts = new PrintWriter("target/screen.txt", "UTF-8")) {
            writeTexts(root, texts);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                texts.println("[dialog]");
                writeTexts(dialog.getWindow().getDecorView(), texts);
            }
        }
        System.out.println("Wrote target/screen.png and target/screen.txt");
    }

    private static void runMainLooper() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static void writeTexts(View view, PrintWriter out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
