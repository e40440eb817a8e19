/*
 * Adapts a DemoExoPlayer to the Player interface, building the underlying player lazily and
 * tearing it down on destroy() or when new media replaces an existing player. The surface, media
 * Uri and gear are kept across player rebuilds and are applied right away when a player exists, or
 * later by preparePlayer. The inner listener turns ExoPlayer state changes into
 * PlayerEventsListener callbacks and, while playing, polls the position on an interval and
 * delivers it on the Android main thread. Media must be set before play() can build anything.
 */
package ru.velbeno.mlectoriy.ui.lecture.player.exo;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Surface;
import android.view.SurfaceView;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.util.PlayerControl;
import com.google.android.exoplayer.util.Util;

import java.util.concurrent.TimeUnit;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.ui.lecture.player.Player;
import ru.velbeno.mlectoriy.utils.PlayerUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

public class ExoWrapper implements Player {

    /**
     * Created once in the constructor and added to every player built afterwards, so the callbacks
     * and the poll subscription outlive each DemoExoPlayer.
     */
    private ExoPlayerDecoratedEventsListener decoratedEventsListener;

    private Surface surface;
    private Uri media;
    private DemoExoPlayer exoPlayer;
    private PlayerControl playerControl;
    private EventLogger eventLogger;
    /**
     * Index passed to PlayerUtils.getRateByGear; resetRate pairs gear 0 with a returned rate of 1.
     */
    private int currentGear;


    private class ExoPlayerDecoratedEventsListener implements DemoExoPlayer.Listener {

        private Subscription timelineSubscription = Subscriptions.empty();
        private PlayerEventsListener listener;
        /**
         * Nothing is polled until startListeningForTimeline subscribes. Observable.interval ticks
         * on a background scheduler, each tick reads getPlayTime(), only the newest value is kept
         * under backpressure, and delivery happens on the main thread.
         */
        private Observable<Long> timelinePoll = Observable.interval(TIMELINE_UPDATE_RATE_MS, TimeUnit.MILLISECONDS)
                                                         .map(new Func1<Long, Long>() {
                                                             @Override
                                                             public Long call(Long aLong) {
                                                                 return getPlayTime();
                                                             }
                                                         })
                                                         .onBackpressureLatest()
                                                         .observeOn(AndroidSchedulers.mainThread());

        public ExoPlayerDecoratedEventsListener(PlayerEventsListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStateChanged(final boolean playWhenReady, int playbackState) {
            // Buffering and preparing leave the poll untouched, so position updates keep running
            // through rebuffering; ended, idle, paused and unknown states stop it.
            switch (playbackState) {
                case ExoPlayer.STATE_ENDED:
                    listener.onMediaPlayerEndReached();
                    stopListeningForTimeline();
                    break;
                case ExoPlayer.STATE_BUFFERING:
                    break;
                case ExoPlayer.STATE_IDLE:
                    listener.onMediaPlayerStopped();
                    stopListeningForTimeline();
                    break;
                case ExoPlayer.STATE_PREPARING:
                    break;
                case ExoPlayer.STATE_READY:
                    if (playWhenReady) {
                        listener.onMediaPlayerPlaying();
                        startListeningForTimeline();
                    } else {
                        listener.onMediaPlayerPaused();
                        stopListeningForTimeline();
                    }
                    break;
                default:
                    stopListeningForTimeline();
                    break;
            }
        }

        private void startListeningForTimeline() {
            // Unsubscribing first keeps a second READY-and-playing report from starting a second
            // poll alongside the first.
            stopListeningForTimeline();
            timelineSubscription = timelinePoll.subscribe(new Action1<Long>() {
                @Override
                public void call(Long newPosition) {
                    listener.onMediaPlayerPositionChanged(newPosition);
                }
            });
        }

        private void stopListeningForTimeline() {
            // Once the subscription is unsubscribed, further calls do nothing.
            if (!timelineSubscription.isUnsubscribed()) {
                timelineSubscription.unsubscribe();
            }
        }

        @Override
        public void onError(Exception e) {
            stopListeningForTimeline();
            listener.onMediaPlayerEncounteredError();
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            listener.onVideoSizeChanged(width, height);
        }

        /**
         * releasePlayer calls this so the poll stops even when no final state change is reported.
         */
        public void onStopListening() {
            stopListeningForTimeline();
        }
    }

    public ExoWrapper(@NonNull PlayerEventsListener listener) {
        decoratedEventsListener = new ExoPlayerDecoratedEventsListener(listener);
    }

    @Override
    public void attachSurface(SurfaceView surfaceView) {
        // Surfaces are compared by reference, so attaching the same Surface object again changes
        // nothing.
        Surface attachingSurface = surfaceView.getHolder().getSurface();
        if (surface != attachingSurface) {
            surface = attachingSurface;
            if (exoPlayer != null) {
                // Leaves background mode before the surface is handed over, reversing what
                // detachSurface did.
                exoPlayer.setBackgrounded(false);
                exoPlayer.setSurface(surface);
            }
        }
    }

    @Override
    public void detachSurface() {
        // The player is kept alive and only backgrounded; the next attachSurface or preparePlayer
        // passes it a surface again.
        surface = null;
        if (exoPlayer != null) {
            exoPlayer.setBackgrounded(true);
        }
    }

    @Override
    public void setMedia(Uri media) {
        // With an existing player the media change rebuilds it paused; without one, the Uri is
        // only stored until play().
        this.media = media;
        if (exoPlayer != null) {
            restartPlayer();
        }
    }

    private void restartPlayer() {
        releasePlayer();
        preparePlayer(false);
    }

    @Override
    public void destroy() {
        releasePlayer();
    }

    @Override
    public void play() {
        // The first call builds the player; later calls only reapply the surface and set
        // playWhenReady to true, which resumes after pause().
        preparePlayer(true);
    }

    @Override
    public void pause() {
        // Before a player exists, pause and seekTo do nothing.
        if (playerControl != null) {
            playerControl.pause();
        }
    }

    @Override
    public void seekTo(long ms) {
        if (playerControl != null) {
            // PlayerControl takes int milliseconds; values above Integer.MAX_VALUE, about 24.8
            // days, wrap around in the cast.
            playerControl.seekTo((int) ms);
        }
    }

    @Override
    public float resetRate() {
        setGear(0);
        return 1f;
    }

    @Override
    public long getTotalTime() {
        // Returns 0 without a player; otherwise the value comes straight from DemoExoPlayer.
        return exoPlayer != null ? exoPlayer.getDuration() : 0;
    }

    @Override
    public long getPlayTime() {
        // The field is copied once so the check and the call use the same reference. The poll
        // calls this from the interval's background thread while releasePlayer may clear the
        // field.
        DemoExoPlayer player = exoPlayer;
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public void setGear(int gear) {
        // Without a built player the gear is only stored; preparePlayer applies it.
        currentGear = gear;
        if (exoPlayer != null) {
            exoPlayer.setRate(PlayerUtils.getRateByGear(gear));
        }
    }

    @Override
    public int getGear() {
        return this.currentGear;
    }

    private void releasePlayer() {
        if (exoPlayer != null) {
            // The player is released before both references are cleared, and the logger session is
            // ended and dropped along with it.
            exoPlayer.release();
            playerControl = null;
            exoPlayer = null;
            eventLogger.endSession();
            eventLogger = null;
        }
        // This runs even when no player existed, so the poll is always stopped.
        decoratedEventsListener.onStopListening();
    }

    private void preparePlayer(boolean playWhenReady) {
        if (media == null) {
            return;
        }
        if (exoPlayer == null) {
            try {
                // The renderer pipeline is built from the application context, a user agent and
                // the current media Uri.
                String userAgent = Util.getUserAgent(LectoriyApplication.getContext(), "LectoriyExoPlayer");
                DemoExoPlayer.RendererBuilder rendererBuilder = new ExtractorRendererBuilder(LectoriyApplication.getContext(), userAgent, media);
                exoPlayer = new DemoExoPlayer(rendererBuilder);
                playerControl = exoPlayer.getPlayerControl();
                // The decorated listener is registered before the event logger.
                exoPlayer.addListener(decoratedEventsListener);

                eventLogger = new EventLogger();
                eventLogger.startSession();
                exoPlayer.addListener(eventLogger);
                exoPlayer.setInfoListener(eventLogger);
                exoPlayer.setInternalErrorListener(eventLogger);
                exoPlayer.prepare();
                // The stored gear is applied after prepare(), so a gear set while no player
                // existed takes effect here.
                exoPlayer.setRate(PlayerUtils.getRateByGear(currentGear));

            } catch (VerifyError e) {
                // A VerifyError during construction is reported through the wrapped listener's
                // error callback instead of being thrown to the caller.
                decoratedEventsListener.listener.onMediaPlayerEncounteredError();
            }
        }
        // the player may still be missing if its creation failed above
        if (exoPlayer != null) {
            exoPlayer.setSurface(surface);
            exoPlayer.setPlayWhenReady(playWhenReady);
        }
    }
}
