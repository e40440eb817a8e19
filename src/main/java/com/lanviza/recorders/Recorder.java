package com.lanviza.recorders;

/**
 * Something the recorder task asks, once a pass, to record what changed.
 */
public interface Recorder {
    void record();
}
