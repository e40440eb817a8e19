// Stand-in for the ExoPlayer r1 engine (library not served): opens the sources, walks the states and keeps time by the clock; decodes nothing.
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Listeners are called on the main thread. Position runs from the clock only in READY with
 * playWhenReady; a known duration ends playback.
 */
final class ExoPlayerImpl implements ExoPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ExoPlayerImpl.this) {
                positionMs = durationMs;
                setState(STATE_ENDED);
            }
        }
    };

    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs = UNKNOWN_TIME;
    private long positionMs;
    private long anchorMs;

    @Override
    public synchronized void prepare(final TrackRenderer... renderers) {
        setState(STATE_PREPARING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                load(renderers);
            }
        });
    }

    private void load(TrackRenderer[] renderers) {
        long duration = UNKNOWN_TIME;
        try {
            SampleSource prepared = null;
            for (TrackRenderer renderer : renderers) {
                if (renderer != null && renderer.source != prepared) {
                    prepared = renderer.source;
                    duration = Math.max(duration, prepared.prepare());
                }
            }
        } catch (IOException | RuntimeException e) {
            fail(new ExoPlaybackException(e));
            return;
        }
        synchronized (this) {
            durationMs = duration;
            setState(STATE_BUFFERING);
            anchorMs = SystemClock.elapsedRealtime();
            setState(STATE_READY);
            scheduleEnd();
        }
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public synchronized void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            positionMs = getCurrentPosition();
            anchorMs = SystemClock.elapsedRealtime();
            this.playWhenReady = playWhenReady;
            setState(state);
            scheduleEnd();
        }
    }

    @Override
    public synchronized void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        anchorMs = SystemClock.elapsedRealtime();
        if (state == STATE_ENDED) {
            setState(STATE_READY);
        }
        scheduleEnd();
    }

    @Override
    public synchronized void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        state = STATE_IDLE;
    }

    /**
     * Delivered at once on the calling thread; a failing component ends playback with an error.
     */
    @Override
    public void sendMessage(ExoPlayerComponent target, int messageType, Object message) {
        try {
            target.handleMessage(messageType, message);
        } catch (ExoPlaybackException e) {
            fail(e);
        }
    }

    @Override
    public synchronized long getDuration() {
        return durationMs;
    }

    @Override
    public synchronized long getCurrentPosition() {
        long position = isPlaying() ? positionMs + SystemClock.elapsedRealtime() - anchorMs : positionMs;
        return durationMs == UNKNOWN_TIME ? position : Math.min(position, durationMs);
    }

    private boolean isPlaying() {
        return playWhenReady && state == STATE_READY;
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endRunnable);
        if (isPlaying() && durationMs != UNKNOWN_TIME) {
            handler.postDelayed(endRunnable, durationMs - getCurrentPosition());
        }
    }

    private void setState(final int newState) {
        state = newState;
        final boolean reportedPlayWhenReady = playWhenReady;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onPlayerStateChanged(reportedPlayWhenReady, newState);
                }
            }
        });
    }

    /**
     * The player goes back to IDLE and reports only the error.
     */
    private synchronized void fail(final ExoPlaybackException error) {
        handler.removeCallbacks(endRunnable);
        state = STATE_IDLE;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onPlayerError(error);
                }
            }
        });
    }
}
