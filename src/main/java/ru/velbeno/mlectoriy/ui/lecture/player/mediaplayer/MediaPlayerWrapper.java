/*
 * Wraps Android's MediaPlayer as a Player, building a fresh instance lazily from the URL stored by
 * setMedia. The first play() call only creates the player, sets its callbacks and prepares it
 * asynchronously. When preparation ends, onPrepared marks it ready, applies any stored surface and
 * calls play() again. That call starts playback once a surface is held, and it launches a thread
 * that reports the position every 500 ms. destroy() and detachSurface() release the instance, so
 * the next play() prepares a new one from the start. Gears and rates are not supported here.
 */
package ru.velbeno.mlectoriy.ui.lecture.player.mediaplayer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import ru.velbeno.mlectoriy.ui.lecture.player.Player;

public class MediaPlayerWrapper implements Player {
    private MediaPlayer player;
    private PlayerEventsListener listener;
    private SurfaceHolder surfaceHolder;
    /**
     * True only from onPrepared until destroy(); start, seekTo, setDisplay and the polling
     * thread's loop all depend on it.
     */
    private boolean isReady;
    /**
     * String form of the last setMedia() URI; while it is null, preparePlayer() does nothing and
     * play() has no effect.
     */
    private String url;

    public MediaPlayerWrapper(@NonNull PlayerEventsListener playerEventsListener) {
        this.listener = playerEventsListener;
    }

    private void preparePlayer() {
        if (url != null) {
            player = new MediaPlayer();
            // Every call builds a new instance; callbacks are set before prepareAsync() so the
            // prepared and error events reach this wrapper.
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                player.setDataSource(url);
                setCallbacks();
                player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                // The half-built player is released and nulled, so a later play() retries from
                // scratch instead of using a player with no data source.
                player.release();
                player = null;
                listener.onMediaPlayerEncounteredError();
            }
        }
    }

    private void setCallbacks() {
        if (player != null) {
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    listener.onMediaPlayerEncounteredError();
                    // Handled, so no end-reached event follows the error while the player is swapped.
                    return true;
                }
            });
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isReady = true;
                    if (surfaceHolder != null) {
                        player.setDisplay(surfaceHolder);
                    }
                    // The player is non-null here, so play() takes its start branch; without an
                    // attached surface nothing starts until play() is called again.
                    play();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    listener.onMediaPlayerEndReached();
                }
            });
        }
    }

    @Override
    public void attachSurface(SurfaceView surface) {
        if (surface != null) {
            surfaceHolder = surface.getHolder();
            // Before preparation the holder is only stored, and onPrepared applies it.
            if (player != null && isReady) {
                player.setDisplay(surfaceHolder);
            }
        }
    }

    @Override
    public void detachSurface() {
        // The whole player is released, so a later play() prepares a new one; nothing here
        // restores the old position.
        destroy();
        this.surfaceHolder = null;
    }

    @Override
    public void setMedia(Uri url) {
        this.url = url.toString();
    }

    @Override
    public void destroy() {
        isReady = false;
        if (player != null) {
            // The listener hears about the stop before the player is released.
            listener.onMediaPlayerStopped();
            // Locks the same monitor as the polling thread, so its position read can't run while
            // the player is being released and nulled.
            synchronized (this) {
                player.release();
                player = null;
            }
        }
    }

    @Override
    public void play() {
        if (player == null) {
            preparePlayer();
        } else {
            // Both readiness and a surface are required; a call before onPrepared is ignored, and
            // onPrepared calls play() again itself.
            if (isReady && surfaceHolder != null) {
                player.start();
                // Each start launches its own polling thread; it ends on the first tick where the
                // player is not ready, is null or is paused, so a later play() starts a new one.
                initPlaybackTimeUpdater();
                listener.onMediaPlayerPlaying();
            }
        }
    }

    private void initPlaybackTimeUpdater() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // A 500 ms sleep gives about two position updates per second while
                        // playing.
                        Thread.sleep(500);
                        int position;
                        synchronized (MediaPlayerWrapper.this) {
                            if (isReady && player != null && player.isPlaying()) {
                                position = player.getCurrentPosition();
                            } else {
                                return;
                            }
                        }
                        // The listener runs outside the lock, on this background thread rather
                        // than the main thread.
                        listener.onMediaPlayerPositionChanged(position);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and the loop goes on to its next tick.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
            this.listener.onMediaPlayerPaused();
        }
    }

    @Override
    public void setGear(int gear) {
        //do nothing
    }

    @Override
    public int getGear() {
        return 0;
    }

    @Override
    public float resetRate() {
        return 0;
    }

    @Override
    public long getTotalTime() {
        // With no player both times read as 0, and the MediaPlayer values are in milliseconds.
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public long getPlayTime() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long ms) {
        // Seeks made before preparation finishes or after destroy() are dropped rather than saved.
        if (player != null && isReady) {
            player.seekTo((int) ms);
        }
    }
}
