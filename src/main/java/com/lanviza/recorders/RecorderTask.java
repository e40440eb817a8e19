package com.lanviza.recorders;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs every recorder once per pass, unless paused or stopped. A failing recorder does not stop
 * the others.
 */
public class RecorderTask extends TimerTask {
    private final List<Recorder> recorders = new CopyOnWriteArrayList<Recorder>();
    private volatile boolean paused = false;
    private volatile boolean stopped = false;

    public RecorderTask() {
    }

    public void addRecorder(Recorder recorder) {
        recorders.add(recorder);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        stopped = true;
        cancel();
    }

    @Override
    public void run() {
        if (paused || stopped) {
            return;
        }
        for (Recorder recorder : recorders) {
            try {
                recorder.record();
            } catch (Throwable ignored) {
            }
        }
    }
}
