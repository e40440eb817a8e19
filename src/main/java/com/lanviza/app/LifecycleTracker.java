package com.lanviza.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.lanviza.tracking.ActivityResolver;
import com.lanviza.tracking.ActivityTracker;

/**
 * Follows the app's activities: the resumed one is the current activity, and the app goes to the
 * background when the current activity stops with no other resumed after it.
 */
public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public interface LifecycleListener {
        void onBackground();

        void onForeground();

        void onActivityLeft(Activity activity);

        void onActivityEntered(Activity activity);

        void onActivityNameChanged(String previousActivityName);
    }

    private final Context initialContext;
    private final LifecycleListener listener;
    private boolean background = false;
    private String activityName;

    public LifecycleTracker(Context initialContext, LifecycleListener listener) {
        this.initialContext = initialContext;
        this.listener = listener;
    }

    /**
     * The current activity, or the context the session was started with.
     */
    public Context getCurrentContext() {
        Activity activity = ActivityResolver.resolve(ActivityTracker.getCurrent());
        return activity != null ? activity : initialContext;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        listener.onActivityEntered(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityTracker.setCurrent(activity);

        String name = activity.getClass().getName();
        if (activityName != null && !activityName.equals(name)) {
            listener.onActivityNameChanged(activityName);
        }
        activityName = name;

        if (background) {
            background = false;
            listener.onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        listener.onActivityLeft(activity);

        if (!background && ActivityTracker.getCurrent() != null && activity == ActivityTracker.getCurrent().get()) {
            background = true;
            listener.onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
