package com.lanviza.recorders;

import android.os.Process;

import com.lanviza.Event;
import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Queues, every pass, the app's CPU use since the last pass (percent of one core) and its Java
 * heap use in kB (kind 11).
 */
public class SystemRecorder implements Recorder {
    private static final int KIND = 11;

    private final EventQueue queue;
    private long lastCpuMs = -1;
    private long lastWallMs;

    public SystemRecorder(EventQueue queue) {
        this.queue = queue;
    }

    @Override
    public void record() {
        long cpuMs = Process.getElapsedCpuTime();
        long wallMs = System.currentTimeMillis();
        Runtime runtime = Runtime.getRuntime();

        Map payload = new HashMap(3);
        payload.put("heapUsed", (runtime.totalMemory() - runtime.freeMemory()) / 1024);
        payload.put("heapMax", runtime.maxMemory() / 1024);
        if (lastCpuMs >= 0 && wallMs > lastWallMs) {
            payload.put("cpu", (cpuMs - lastCpuMs) * 100 / (wallMs - lastWallMs));
        }
        lastCpuMs = cpuMs;
        lastWallMs = wallMs;
        queue.addEvent(new Event(KIND, payload));
    }
}
