package com.lanviza.recorders;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import com.lanviza.Event;
import com.lanviza.app.SessionContext;
import com.lanviza.recording.Recording;
import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the frames the main thread draws (not while Recording is paused) and queues the count of
 * each pass (kind 10) while the session is active and frames were drawn.
 */
public class FrameRecorder implements Recorder, Choreographer.FrameCallback {
    private static final int KIND = 10;

    private final EventQueue queue;
    private final SessionContext session;
    private int frames = 0;

    public FrameRecorder(EventQueue queue, SessionContext session) {
        this.queue = queue;
        this.session = session;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Choreographer.getInstance().postFrameCallback(FrameRecorder.this);
            }
        });
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!Recording.isPaused()) {
            synchronized (this) {
                frames++;
            }
        }
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void record() {
        int count;
        synchronized (this) {
            count = frames;
            frames = 0;
        }
        if (count > 0 && session.isSessionActive()) {
            Map payload = new HashMap(1);
            payload.put("frames", count);
            queue.addEvent(new Event(KIND, payload));
        }
    }
}
