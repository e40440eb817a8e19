package com.lanviza.tracking;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the current (last resumed) activity without keeping it alive.
 */
public final class ActivityTracker {
    private static WeakReference<Activity> current;

    private ActivityTracker() {
    }

    public static WeakReference<Activity> getCurrent() {
        return current;
    }

    public static void setCurrent(Activity activity) {
        current = new WeakReference<Activity>(activity);
    }
}
