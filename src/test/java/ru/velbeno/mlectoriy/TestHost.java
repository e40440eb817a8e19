package ru.velbeno.mlectoriy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.LectoriyApiServer;

/** The tests' part of the host: the API stand-in, waiting for the app's threads, the shown texts. */
public final class TestHost {
    private static LectoriyApiServer api;

    private TestHost() {
    }

    /**
     * Starts the lecture API stand-in once and points the app's API setting at it (again: a test
     * class in another sandbox may have pointed it at that sandbox's stand-in).
     */
    public static synchronized LectoriyApiServer startApi() throws Exception {
        if (api == null) {
            api = new LectoriyApiServer(new File("stubs/data/lectoriy.json"), "local-token");
            api.start(0);
        }
        System.setProperty("lectoriy.api.url", api.getBaseUrl());
        return api;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }

    /** The texts of the shown text views under a view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
