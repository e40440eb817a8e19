package com.lanviza.sensors;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanviza.Event;
import com.lanviza.app.SessionContext;
import com.lanviza.network.NetworkUtils2;
import com.lanviza.options.Options;
import com.lanviza.tracking.ActivityResolver;
import com.lanviza.tracking.ActivityTracker;
import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Polls the session's surroundings: whether a data network is up, and whether the current
 * screen's content moved (a digest of the visible views, leaving out secure views). A screen
 * change queues a kind-17 event named by the session label, or by the activity when no label is
 * set.
 */
public class SensorTask extends java.util.TimerTask {
    private static final int SCREEN_CHANGED = 17;

    public interface SensorListener {
        void onDisconnected();

        void onConnected(int motion);
    }

    private static final Map<View, Boolean> secureViews = new WeakHashMap<View, Boolean>();
    private static final Set<Integer> secureViewIds = new CopyOnWriteArraySet<Integer>();

    private final EventQueue queue;
    private final Options options;
    private final SessionContext session;
    private final SensorListener listener;
    private volatile String label;
    private volatile boolean paused = false;
    private int lastDigest = 0;

    public SensorTask(EventQueue queue, Options options, SessionContext session, SensorListener listener) {
        this.queue = queue;
        this.options = options;
        this.session = session;
        this.listener = listener;
    }

    public static void addSecureView(View view) {
        synchronized (secureViews) {
            secureViews.put(view, Boolean.TRUE);
        }
    }

    public static void addSecureViewId(int id) {
        secureViewIds.add(id);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void run() {
        if (paused || !session.isSessionActive()) {
            return;
        }

        int motion = 0;
        Activity activity = ActivityResolver.resolve(ActivityTracker.getCurrent());
        if (activity != null && options.isScreenRecorderEnabled()) {
            int digest = digest(activity.getWindow().getDecorView());
            if (digest != lastDigest) {
                motion = 1;
                lastDigest = digest;

                Map payload = new HashMap(1);
                payload.put("name", label != null ? label : activity.getClass().getName());
                queue.addEvent(new Event(SCREEN_CHANGED, payload));
            }
        }

        if (NetworkUtils2.isConnected()) {
            listener.onConnected(motion);
        } else {
            listener.onDisconnected();
        }
    }

    private static boolean isSecure(View view) {
        synchronized (secureViews) {
            return secureViews.containsKey(view) || secureViewIds.contains(view.getId());
        }
    }

    private static int digest(View view) {
        if (view.getVisibility() != View.VISIBLE || isSecure(view)) {
            return 0;
        }
        int digest = 31 * view.getClass().getName().hashCode() + view.getLeft() * 7 + view.getTop();
        if (view instanceof TextView) {
            digest = 31 * digest + String.valueOf(((TextView) view).getText()).hashCode();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child != null) {
                    digest = 31 * digest + digest(child);
                }
            }
        }
        return digest;
    }
}
