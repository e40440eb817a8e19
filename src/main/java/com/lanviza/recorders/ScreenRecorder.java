package com.lanviza.recorders;

import android.app.Activity;
import android.view.View;

import com.lanviza.Event;
import com.lanviza.tracking.ActivityResolver;
import com.lanviza.tracking.ActivityTracker;
import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Queues a screen event (kind 2: activity, size, motion) when the current screen changed: another
 * activity, another size, or motion reported by the sensor task since the last pass.
 */
public class ScreenRecorder implements Recorder {
    private static final int KIND = 2;

    private final EventQueue queue;
    private int motion = 0;
    private String lastScreen;

    public ScreenRecorder(EventQueue queue) {
        this.queue = queue;
    }

    /**
     * Adds motion seen by a sensor of the given type (0: screen content).
     */
    public synchronized void record(int type, int motion) {
        this.motion += motion;
    }

    @Override
    public synchronized void record() {
        Activity activity = ActivityResolver.resolve(ActivityTracker.getCurrent());
        if (activity == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        String screen = activity.getClass().getName() + " " + root.getWidth() + "x" + root.getHeight();
        if (screen.equals(lastScreen) && motion == 0) {
            return;
        }
        lastScreen = screen;

        Map payload = new HashMap(4);
        payload.put("activity", activity.getClass().getName());
        payload.put("width", root.getWidth());
        payload.put("height", root.getHeight());
        payload.put("motion", motion);
        motion = 0;
        queue.addEvent(new Event(KIND, payload));
    }
}
