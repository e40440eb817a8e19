package com.lanviza.tracking;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Turns a tracked reference into a usable activity: null when it is gone or finishing.
 */
public final class ActivityResolver {
    private ActivityResolver() {
    }

    public static Activity resolve(WeakReference<Activity> reference) {
        Activity activity = reference == null ? null : reference.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }
}
