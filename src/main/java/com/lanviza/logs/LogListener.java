package com.lanviza.logs;

/**
 * Receives each captured log line, and hears when a reader cannot go on.
 */
public interface LogListener {
    void onLogLine(String level, String tag, String text);

    void onReaderFailed();
}
