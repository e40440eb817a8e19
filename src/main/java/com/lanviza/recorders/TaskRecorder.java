package com.lanviza.recorders;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records the top activity of the front task (kind 5: component and its label) when it changes.
 */
public class TaskRecorder extends ChangeRecorder {
    private final ActivityManager activityManager;
    private final PackageManager packageManager;

    public TaskRecorder(EventQueue queue, ActivityManager activityManager, PackageManager packageManager) {
        super(queue, 5);
        this.activityManager = activityManager;
        this.packageManager = packageManager;
    }

    @Override
    Map read() {
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return null;
        }
        ComponentName top = tasks.get(0).topActivity;
        Map payload = new HashMap(2);
        payload.put("activity", top.flattenToShortString());
        try {
            payload.put("label", packageManager.getActivityInfo(top, 0).loadLabel(packageManager).toString());
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return payload;
    }
}
