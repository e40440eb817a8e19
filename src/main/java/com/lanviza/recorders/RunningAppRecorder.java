package com.lanviza.recorders;

import android.app.ActivityManager;

import com.lanviza.upload.EventQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records the running processes visible to the app (kind 4: names) when they change.
 */
public class RunningAppRecorder extends ChangeRecorder {
    private final ActivityManager activityManager;

    public RunningAppRecorder(EventQueue queue, ActivityManager activityManager) {
        super(queue, 4);
        this.activityManager = activityManager;
    }

    @Override
    Map read() {
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        List names = new ArrayList();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            names.add(process.processName);
        }
        Map payload = new HashMap(1);
        payload.put("apps", names.toString());
        return payload;
    }
}
