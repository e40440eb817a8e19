package com.lanviza.recording;

/**
 * Global pause switch for recording that runs outside the recorder timer (frame counting).
 */
public final class Recording {
    private static volatile boolean paused = false;

    private Recording() {
    }

    public static void pause() {
        paused = true;
    }

    public static void resume() {
        paused = false;
    }

    public static boolean isPaused() {
        return paused;
    }
}
