package com.lanviza.recorders;

import android.app.Activity;
import android.view.View;

import com.lanviza.tracking.ActivityResolver;
import com.lanviza.tracking.ActivityTracker;
import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Records focus moves in the current activity (kind 3: activity, view class and id).
 */
public class UiEventRecorder extends ChangeRecorder {

    public UiEventRecorder(EventQueue queue) {
        super(queue, 3);
    }

    @Override
    Map read() {
        Activity activity = ActivityResolver.resolve(ActivityTracker.getCurrent());
        View focused = activity == null ? null : activity.getCurrentFocus();
        if (focused == null) {
            return null;
        }
        Map payload = new HashMap(3);
        payload.put("activity", activity.getClass().getName());
        payload.put("view", focused.getClass().getName());
        payload.put("id", focused.getId());
        return payload;
    }
}
