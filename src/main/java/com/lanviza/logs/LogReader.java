package com.lanviza.logs;

import java.io.IOException;

/**
 * Reads log lines on its own thread and hands them to the listener; while paused, lines are read
 * and dropped. A read error ends the reader and is reported once.
 */
public abstract class LogReader {
    protected final LogListener listener;
    private volatile boolean paused = false;

    protected LogReader(LogListener listener) {
        this.listener = listener;
    }

    /**
     * Reads until the source ends, calling deliver() for each line.
     */
    protected abstract void read() throws IOException;

    public void start() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    read();
                } catch (Exception e) {
                    listener.onReaderFailed();
                }
            }
        }, "lanviza-log-reader");
        thread.setDaemon(true);
        thread.start();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    protected void deliver(String level, String tag, String text) {
        if (!paused) {
            listener.onLogLine(level, tag, text);
        }
    }
}
