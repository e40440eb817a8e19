/*
 * Wraps libVLC as a Player, with one LibVLC and MediaPlayer pair built by createPlayer() and torn
 * down by releasePlayer(). The first play() builds the pair and starts it. setMedia() with a
 * different URI rebuilds the pair, saving the old position and paused state for the inner
 * delegator to restore on the next Playing event. resumeTime is shared: pause() and seekTo()
 * record it, and play() and createPlayer() seek to it after starting. libVLC events reach the
 * listener through the delegator. Gears map to rates through PlayerUtils, and a rate report to
 * analytics is scheduled 20 s after play() or resetRate().
 */
package ru.velbeno.mlectoriy.ui.lecture.player.vlc;

import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.ui.lecture.player.Player;
import ru.velbeno.mlectoriy.utils.PlayerUtils;

import timber.log.Timber;

public class VLCWrapper implements Player {
    private Uri media;
    private LibVLC libvlc;
    private MediaPlayer mediaPlayer = null;
    private SurfaceView surfaceView;
    private VLCEventsDelegator vlcEventsDelegator;
    private float rate = 1.0f;
    /**
     * Last gear applied through setGear() while a player existed; starts at 0.
     */
    private int currentGear = 0;

    /**
     * Set by swapMedia() and cleared by the first Playing event of the new player, which seeks to
     * resumeTime and pauses again if wasPaused is true.
     */
    private boolean needToResume;
    private boolean wasPaused;
    /**
     * Position in milliseconds; the new player seeks here right after play() starts it.
     */
    private long resumeTime;

    /**
     * Created with the constructing thread's Looper, so sendRate runs on that thread.
     */
    private Handler analyticsHandler = new Handler();
    private Runnable sendRate = new Runnable() {
        @Override
        public void run() {
            // The rate is read when the delayed task fires, not when it was posted, and only while
            // a LibVLC instance exists.
            if (libvlc != null) {
                LectoriyApplication.legacyAnalytics.playedOnRateChangeEvent(mediaPlayer.getRate());
            }
        }
    };
    private PlayerEventsListener eventsListener;

    public VLCWrapper(PlayerEventsListener listener) {
        eventsListener = listener;
        vlcEventsDelegator = new VLCEventsDelegator(listener);
    }

    public void setMedia(Uri media) {
        if (media != null) {
            // URIs are compared by string form, so setting the same media again neither rebuilds
            // nor restarts the player.
            if (this.media == null || !media.toString().equals(this.media.toString())) {
                this.media = media;
                swapMedia(media);
            }
        }
    }

    private void swapMedia(Uri mediaPath) {
        // Before the first play() there is no player, so only the URI is stored and play() builds
        // it later.
        if (mediaPlayer != null) {
            boolean isPlaying = mediaPlayer.isPlaying();
            long time = mediaPlayer.getTime();
            // Example: swapping at 63000 ms while paused sets needToResume, wasPaused and
            // resumeTime to 63000. At time 0 nothing is saved, and resumeTime keeps its earlier
            // value.
            if (time > 0) {
                needToResume = true;
                wasPaused = !isPlaying;
                resumeTime = time;
            }
            releasePlayer();
            createPlayer(mediaPath);
        }
    }

    public void attachSurface(SurfaceView surface) {
        // Reattaching the same view does nothing; with no player the view is only stored, and
        // createPlayer() attaches it.
        if (surfaceView != surface) {
            surfaceView = surface;
            if (mediaPlayer != null) {
                IVLCVout vlcVout = mediaPlayer.getVLCVout();
                vlcVout.setVideoView(surfaceView);
                vlcVout.attachViews();
            }
        }
    }

    public void detachSurface() {
        if (surfaceView != null) {
            surfaceView = null;
            if (mediaPlayer != null) {
                IVLCVout vlcVout = mediaPlayer.getVLCVout();
                // Only the views are detached; the output callback stays registered until
                // releasePlayer().
                vlcVout.detachViews();
            }
        }
    }

    public void play() {
        if (media != null) {
            if (libvlc == null) {
                // A null libvlc means this is the first play() or one after destroy();
                // createPlayer() starts playback itself.
                createPlayer(media);
            } else if (!mediaPlayer.isPlaying()) {
                mediaPlayer.play();
                // Resumes from the position saved by pause() or seekTo().
                mediaPlayer.setTime(resumeTime);
            }
            // Every play() call with media set moves the pending rate report to 20 s from now.
            updateAnalyticsRate();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            // The time is saved even if the player was not playing, so play() resumes exactly
            // here.
            resumeTime = mediaPlayer.getTime();
        }
    }

    public void setGear(int gear) {
        // Without a player the gear is neither stored nor applied; an unchanged gear skips
        // setRate.
        if (mediaPlayer != null && this.currentGear != gear) {
            currentGear = gear;
            mediaPlayer.setRate(PlayerUtils.getRateByGear(gear));
        }
    }

    @Override
    public int getGear() {
        return currentGear;
    }

    private void updateAnalyticsRate() {
        // Removing before posting collapses repeated calls into a single report, 20 s after the
        // last one.
        analyticsHandler.removeCallbacks(sendRate);
        analyticsHandler.postDelayed(sendRate, 20 * 1000);
    }

    public float resetRate() {
        // Returns 0 when there is no player; otherwise applies gear 0 and returns 1.
        if (libvlc == null) {
            return 0;
        }
        setGear(0);
        updateAnalyticsRate();
        return 1;
    }

    public long getTotalTime() {
        return mediaPlayer == null ? 0 : mediaPlayer.getLength();
    }

    public long getPlayTime() {
        return mediaPlayer == null ? 0 : mediaPlayer.getTime();
    }

    public void seekTo(long ms) {
        // Stored even with no player, so the next createPlayer() or play() starts from here.
        resumeTime = ms;
        if (mediaPlayer != null) {
            mediaPlayer.setTime(ms);
        }
    }

    public void destroy() {
        if (libvlc != null) {
            releasePlayer();
        }
    }

    void createPlayer(Uri mediaPath) {
        // Any earlier pair is released first, so only one LibVLC instance is alive at a time.
        releasePlayer();
        try {
            ArrayList<String> options = new ArrayList<>();
            options.add("--aout=opensles");
            // Time stretching keeps audio pitch when setGear() changes the rate, and -vvv turns on
            // verbose libVLC logging.
            options.add("--audio-time-stretch");
            boolean frameSkip = true;
            options.add("--avcodec-skip-frame");
            options.add(frameSkip ? "2" : "0");
            options.add("--avcodec-skip-idct");
            options.add(frameSkip ? "2" : "0");
            options.add("-vvv");
            libvlc = new LibVLC(options);
            mediaPlayer = new MediaPlayer(libvlc);
            mediaPlayer.setEventListener(vlcEventsDelegator);
            if (surfaceView != null) {
                IVLCVout vlcVout = mediaPlayer.getVLCVout();
                vlcVout.setVideoView(surfaceView);

                // The video callback is registered only when a surface is present, so without one
                // onNewLayout and the hardware-error callback are not delivered.
                vlcVout.addCallback(vlcEventsDelegator);
                vlcVout.attachViews();
            }
            Media media = new Media(libvlc, mediaPath);
            // Hardware decoding is both enabled and forced for this media.
            media.setHWDecoderEnabled(true, true);
            mediaPlayer.setMedia(media);
            mediaPlayer.play();
            // Any failure while building the pair is only printed, so callers see no error.
            mediaPlayer.setTime(resumeTime);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    void releasePlayer() {
        // libvlc and mediaPlayer are assigned and nulled together, so this check covers both. The
        // player is stopped and detached before it is released, and LibVLC is released last.
        if (libvlc != null) {
            mediaPlayer.stop();
            final IVLCVout vout = mediaPlayer.getVLCVout();
            vout.removeCallback(vlcEventsDelegator);
            vout.detachViews();
            mediaPlayer.release();
            mediaPlayer = null;
            libvlc.release();
            libvlc = null;
        }
    }

    // Forwards libVLC player and video output events to the weakly held listener
    private class VLCEventsDelegator implements MediaPlayer.EventListener, IVLCVout.Callback {
        private WeakReference<PlayerEventsListener> mOwner;
        public int VideoSizeChanged = -1;

        public VLCEventsDelegator(PlayerEventsListener owner) {
            mOwner = new WeakReference<>(owner);
        }

        PlayerEventsListener getOwner() {
            return mOwner.get();
        }

        /**
         * Time of the last position sent to the listener, used to throttle updates.
         */
        private long lastUpdatedTimelinePosition = 0;

        @Override
        public void onEvent(MediaPlayer.Event event) {
            PlayerEventsListener player = getOwner();
            switch (event.type) {
                case MediaPlayer.Event.EndReached:
                    player.onMediaPlayerEndReached();
                    break;
                case MediaPlayer.Event.EncounteredError:
                    player.onMediaPlayerEncounteredError();
                    break;
                case MediaPlayer.Event.Playing:
                    // Restores a media swap from swapMedia() once the new player is actually
                    // playing, since a seek issued before that may not take effect.
                    if (needToResume) {
                        mediaPlayer.setTime(resumeTime);
                        if (wasPaused) {
                            mediaPlayer.pause();
                        }
                        needToResume = false;
                    }
                    player.onMediaPlayerPlaying();
                    break;
                case MediaPlayer.Event.Paused:
                    Timber.d("EventHandler.MediaPlayerPaused:");
                    player.onMediaPlayerPaused();
                    break;
                case MediaPlayer.Event.Stopped:
                    Timber.d("EventHandler.MediaPlayerStopped:");
                    player.onMediaPlayerStopped();
                    break;
                case MediaPlayer.Event.PositionChanged:
                    callTimelineUpdateIfNeeded();
                    break;
                default:
                    Timber.d("event not handled: " + event.type);
                    break;
            }
        }

        @Override
        public void onNewLayout(IVLCVout ivlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
            PlayerEventsListener player = getOwner();
            // Only the coded width and height are forwarded; visible size and aspect ratio are
            // dropped.
            player.onVideoSizeChanged(width, height);
        }

        @Override
        public void onSurfacesCreated(IVLCVout ivlcVout) {
        }

        @Override
        public void onSurfacesDestroyed(IVLCVout ivlcVout) {
        }

        @Override
        public void onHardwareAccelerationError(IVLCVout vlcVout) {
            final PlayerEventsListener player = getOwner();
            player.onHardwareAccelerationError();
        }

        private void callTimelineUpdateIfNeeded() {
            final PlayerEventsListener player = getOwner();
            if (player != null) {
                long newTime = mediaPlayer.getTime();
                // Negative times are skipped, and small moves are filtered out. Example: after
                // reporting 1000, a time of 1080 is dropped, while 1150 is sent and becomes the
                // new baseline.
                if (newTime >= 0 && Math.abs(newTime - lastUpdatedTimelinePosition) > 100) {
                    lastUpdatedTimelinePosition = newTime;
                    player.onMediaPlayerPositionChanged(lastUpdatedTimelinePosition);
                }
            }
        }
    }
}
