/*
 * Fronts a replaceable playback engine behind the Player interface and publishes an immutable
 * PlayerModel through a BehaviorSubject after each change. Control calls are delegated to the
 * current engine, which calls back the listener methods here. Those callbacks publish only when
 * the state actually changes. On an engine error the engine is swapped in the chain ExoWrapper,
 * MediaPlayerWrapper, VLCWrapper, with the same surface, media and position. Once no next engine
 * remains, the state becomes ERROR.
 */
package ru.velbeno.mlectoriy.ui.lecture.player;

import android.net.Uri;
import android.util.Log;
import android.view.SurfaceView;

import ru.velbeno.mlectoriy.ui.lecture.player.exo.ExoWrapper;
import ru.velbeno.mlectoriy.ui.lecture.player.mediaplayer.MediaPlayerWrapper;
import ru.velbeno.mlectoriy.ui.lecture.player.vlc.VLCWrapper;

import rx.subjects.BehaviorSubject;

public class PlayerController implements Player, Player.PlayerEventsListener {
    /**
     * Last surface passed to attachSurface, kept so that setMedia and engine swaps can attach it
     * to a fresh engine. It is null after detachSurface.
     */
    private SurfaceView surfaceView;

    /**
     * Current snapshot. It is replaced with a withX copy and never changed in place, then emitted
     * by pushModel.
     */
    private PlayerModel playerModel;
    /**
     * A BehaviorSubject gives each new subscriber the latest model straight away.
     */
    private BehaviorSubject<PlayerModel> playerModelSubject;

    private Player playerInstance;

    /**
     * Used to skip repeated setMedia calls with the same Uri, and to reload the media into a new
     * engine during a swap.
     */
    private Uri currentMedia;

    public PlayerController() {
        playerModel = new PlayerModel();
        // The subject is seeded with the initial model; pushModel below then emits the
        // rate-changeable copy.
        playerModelSubject = BehaviorSubject.create(playerModel);

        playerInstance = new ExoWrapper(this);

        playerModel = playerModel.withRateChangable(true);

        pushModel();
    }

    public BehaviorSubject<PlayerModel> getPlayerModelSubject() {
        return playerModelSubject;
    }

    @Override
    public void attachSurface(SurfaceView surfaceView) {
        // A null surface is ignored, so the previously stored surface stays in place.
        if (surfaceView != null) {
            this.surfaceView = surfaceView;

            playerInstance.attachSurface(surfaceView);
        }
    }

    @Override
    public void detachSurface() {
        this.surfaceView = null;

        playerInstance.detachSurface();
    }

    @Override
    public void setMedia(Uri media) {
        // The media must not be null, because equals is called on it. A Uri equal to the current
        // one is a no-op and leaves the play state and time alone.
        if (!media.equals(currentMedia)) {
            // Done first so the new media goes into a destroyed-and-reset engine rather than one
            // that is still playing.
            restartPlayer();

            currentMedia = media;
            pushModel();

            playerInstance.setMedia(media);

            // After a media change the model shows STOPPED at time 0 until play is called.
            playerModel = playerModel.withState(PlayerModel.STOPPED);
            playerModel = playerModel.withPlayTime(0);

            pushModel();

            // Reattaches the stored surface to the engine that has just been set up; a null
            // surface is skipped by attachSurface.
            attachSurface(surfaceView);
        }
    }

    private void restartPlayer() {
        playerInstance.destroy();

        // The current engine is always destroyed. When it is already an ExoWrapper, that same
        // instance is kept and then receives the new media.
        if (!(playerInstance instanceof ExoWrapper)) {
            playerInstance = new ExoWrapper(this);

            playerModel = playerModel.withRateChangable(true);
            pushModel();
        }
    }

    @Override
    public void destroy() {
        playerInstance.destroy();

        playerModel = playerModel.withState(PlayerModel.STOPPED);
        pushModel();
    }

    @Override
    public void play() {
        // set as "loading" while onMediaPlayerPlaying isn't called - media maybe not ready yet
        playerModel = playerModel.withState(PlayerModel.LOADING);
        pushModel();

        playerInstance.play();
    }

    @Override
    public void pause() {
        playerInstance.pause();
    }

    @Override
    public float resetRate() {
        return playerInstance.resetRate();
    }

    @Override
    public long getTotalTime() {
        return playerInstance.getTotalTime();
    }

    @Override
    public long getPlayTime() {
        return playerInstance.getPlayTime();
    }

    @Override
    public void seekTo(long ms) {
        playerInstance.seekTo(ms);
    }

    @Override
    public void setGear(int gear) {
        playerInstance.setGear(gear);
    }

    @Override
    public int getGear() {
        return playerInstance.getGear();
    }

    @Override
    public void onMediaPlayerPlaying() {
        // Each of these callbacks publishes only on a real transition, so repeated engine events
        // do not flood subscribers.
        if (playerModel.getState() != PlayerModel.PLAYING) {
            Log.d("LectureActivity", "playing state");

            playerModel = playerModel.withState(PlayerModel.PLAYING);

            pushModel();
        }
    }

    @Override
    public void onMediaPlayerStopped() {
        // A stop that arrives after the end was reached does not overwrite END_REACHED.
        if ((playerModel.getState() != PlayerModel.END_REACHED) && (playerModel.getState() != PlayerModel.STOPPED)) {
            Log.d("LectureActivity", "stopped state");

            playerModel = playerModel.withState(PlayerModel.STOPPED);

            pushModel();
        }
    }

    @Override
    public void onMediaPlayerPaused() {
        if (playerModel.getState() != PlayerModel.PAUSED) {
            Log.d("LectureActivity", "paused state");

            playerModel = playerModel.withState(PlayerModel.PAUSED);

            pushModel();
        }
    }

    @Override
    public void onMediaPlayerEndReached() {
        if (playerModel.getState() != PlayerModel.END_REACHED) {
            Log.d("LectureActivity", "ended state");

            playerModel = playerModel.withState(PlayerModel.END_REACHED);

            pushModel();
        }
    }

    @Override
    public void onMediaPlayerPositionChanged(long newPositionInMs) {
        // Positions are recorded only while PLAYING. While LOADING or PAUSED the model keeps its
        // last play time, and seekTo does not update it either.
        if (playerModel.getState() == PlayerModel.PLAYING) {
            playerModel = playerModel.withPlayTime(newPositionInMs);

            pushModel();
        }
    }

    @Override
    public void onMediaPlayerEncounteredError() {
        // try to swap player implementation first
        if (!tryToHotSwapPlayerImplementation() && (playerModel.getState() != PlayerModel.ERROR)) {
            playerModel = playerModel.withState(PlayerModel.ERROR);

            pushModel();
        }
    }

    @Override
    public void onHardwareAccelerationError() {
        // Hardware acceleration errors skip the engine swap and go straight to ERROR.
        if (playerModel.getState() != PlayerModel.ERROR) {
            playerModel = playerModel.withState(PlayerModel.ERROR);

            pushModel();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        playerModel = playerModel.withVideoSize(width, height);

        pushModel();
    }

    /**
     * Emits even when the model is unchanged, so callers decide when a push is worthwhile.
     */
    private void pushModel() {
        playerModelSubject.onNext(playerModel);
    }

    /**
     * Returns false only when the current engine is neither ExoWrapper nor MediaPlayerWrapper,
     * meaning the chain is exhausted.
     */
    private boolean tryToHotSwapPlayerImplementation() {
        Player newPlayer;

        boolean swapped = true;

        if (playerInstance instanceof ExoWrapper) {
            newPlayer = new MediaPlayerWrapper(this);

            reInitPlayer(newPlayer);

            // Rate changes are reported as unavailable while MediaPlayerWrapper is active and
            // available again for VLCWrapper.
            playerModel = playerModel.withRateChangable(false);
            pushModel();
        } else if (playerInstance instanceof MediaPlayerWrapper) {
            newPlayer = new VLCWrapper(this);

            reInitPlayer(newPlayer);

            playerModel = playerModel.withRateChangable(true);
            pushModel();
        } else {
            swapped = false;
        }

        return swapped;
    }

    /**
     * The new engine is given the surface, the media and the last published play time before the
     * old engine is destroyed.
     */
    private void reInitPlayer(Player newPlayer) {
        newPlayer.attachSurface(surfaceView);
        newPlayer.setMedia(currentMedia);
        newPlayer.seekTo(playerModel.getPlayTime());

        // Playback resumes on the new engine only if it was playing or loading before; otherwise
        // the swap leaves the model STOPPED.
        if ((playerModel.getState() == PlayerModel.PLAYING) || (playerModel.getState() == PlayerModel.LOADING)) {
            // The old player's stop is part of the swap and is not published.
            playerModel = playerModel.withState(PlayerModel.STOPPED);
            playerInstance.destroy();

            playerModel = playerModel.withState(PlayerModel.LOADING);
            pushModel();

            newPlayer.play();
        } else {
            playerInstance.destroy();

            playerModel = playerModel.withState(PlayerModel.STOPPED);
            pushModel();
        }

        // Assigned last, so every destroy call above acts on the old engine.
        playerInstance = newPlayer;
    }
}
