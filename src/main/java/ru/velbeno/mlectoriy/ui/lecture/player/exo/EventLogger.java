package ru.velbeno.mlectoriy.ui.lecture.player.exo;

import android.os.SystemClock;

import timber.log.Timber;

/**
 * Logs player events with the time since startSession.
 */
public class EventLogger implements DemoExoPlayer.Listener, DemoExoPlayer.InfoListener,
        DemoExoPlayer.InternalErrorListener {

    private long sessionStartTimeMs;

    public void startSession() {
        sessionStartTimeMs = SystemClock.elapsedRealtime();
        Timber.d("start [0]");
    }

    public void endSession() {
        Timber.d("end [" + getSessionTimeMs() + "]");
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        Timber.d("state [" + getSessionTimeMs() + ", " + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void onError(Exception e) {
        Timber.e(e, "playerFailed [" + getSessionTimeMs() + "]");
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Timber.d("videoSizeChanged [" + width + ", " + height + ", " + unappliedRotationDegrees + ", " + pixelWidthHeightRatio + "]");
    }

    private long getSessionTimeMs() {
        return SystemClock.elapsedRealtime() - sessionStartTimeMs;
    }
}
