/*
 * Abstraction over a video playback engine. Callers attach a SurfaceView, set a media Uri, and
 * control play, pause, seek and gear. Engines report events back through PlayerEventsListener.
 * PlayerController implements both sides: it wraps one concrete engine and receives that engine's
 * events.
 */
package ru.velbeno.mlectoriy.ui.lecture.player;

import android.net.Uri;
import android.view.SurfaceView;

/**
 * A player for video.
 */
public interface Player {
    /**
     * Gear values span a range symmetric around zero, from MIN_GEAR to MAX_GEAR.
     */
    int MAX_GEAR = 6;
    int MIN_GEAR = -MAX_GEAR;

    long TIMELINE_UPDATE_RATE_MS = 100;

    void attachSurface(SurfaceView surfaceView);

    void detachSurface();

    void setMedia(Uri media);

    void destroy();

    void play();

    void pause();

    float resetRate();

    long getTotalTime();

    long getPlayTime();

    void seekTo(long ms);

    void setGear(int gear);

    int getGear();

    /**
     * Callbacks that an engine uses to report playback changes; PlayerController turns them into
     * PlayerModel updates.
     */
    interface PlayerEventsListener {
        void onMediaPlayerPlaying();
        void onMediaPlayerStopped();
        void onMediaPlayerPaused();

        void onMediaPlayerEndReached();

        void onMediaPlayerPositionChanged(long newPositionInMs);

        void onMediaPlayerEncounteredError();
        void onHardwareAccelerationError();

        void onVideoSizeChanged(int width, int height);
    }
}
