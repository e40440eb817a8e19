package com.lanviza.recorders;

import com.lanviza.Event;
import com.lanviza.upload.EventQueue;

import java.util.Map;

/**
 * A recorder that queues an event of its kind only when the reading differs from the last one.
 */
abstract class ChangeRecorder implements Recorder {
    private final EventQueue queue;
    private final int kind;
    private Map last;

    ChangeRecorder(EventQueue queue, int kind) {
        this.queue = queue;
        this.kind = kind;
    }

    /**
     * The current reading, or null when there is none.
     */
    abstract Map read();

    @Override
    public void record() {
        Map current = read();
        if (current != null && !current.equals(last)) {
            last = current;
            queue.addEvent(new Event(kind, current));
        }
    }
}
