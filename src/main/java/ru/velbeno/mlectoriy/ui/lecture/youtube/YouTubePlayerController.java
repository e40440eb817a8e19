/*
 * Bridges an embedded YouTube player with the app's main PlayerController so the two do not play
 * at once. The constructor subscribes to the main player's model stream through the view's
 * binding. It remembers the latest model and stops the main player when a new model arrives while
 * YouTube video is playing. Once setPlayer attaches a YouTubePlayer, its playback events stop the
 * main player, forward play and stop to an optional callback, and relay fullscreen changes to an
 * optional listener. setVideo may be called before or after setPlayer; the video is cued once both
 * are present, unless the player was restored.
 */
package ru.velbeno.mlectoriy.ui.lecture.youtube;

import com.google.android.youtube.player.YouTubePlayer;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.ui.lecture.player.PlayerController;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerModel;
import ru.velbeno.mlectoriy.ui.lecture.sections.SectionsCoreModel;

import rx.Observer;

public class YouTubePlayerController implements SectionsCoreModel.Listener,
        YouTubePlayer.OnFullscreenListener {
    private YouTubePlayer youTubePlayer;
    private PlayerController playerController;
    private String videoId;
    private boolean wasRestored;
    private YouTubePlayer.OnFullscreenListener fullscreenListener;
    private SimplePlayerCallback callback;
    /**
     * Holds the latest model from the main player. It is null until the first emission, and while
     * it is null the playback events skip the stop check.
     */
    private PlayerModel currentModel;

    @Inject
    public YouTubePlayerController(YouTubeView youTubeView, PlayerController playerController) {
        this.playerController = playerController;
        // Errors on this stream are ignored, so the subscription simply ends and the YouTube
        // player is unaffected.
        youTubeView.bindObservable(playerController.getPlayerModelSubject()).subscribe(
                new Observer<PlayerModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(PlayerModel playerModel) {
                        // For example, if YouTube is playing and the main player emits PLAYING,
                        // the main player is destroyed at once. The model is stored either way.
                        if (youTubePlayer != null && youTubePlayer.isPlaying()) {
                            stopMainPlayer(playerModel.getState());
                        }
                        currentModel = playerModel;
                    }
                }
        );
    }

    public void setPlayerCallback(YouTubePlayerController.SimplePlayerCallback callback) {
        this.callback = callback;
    }

    private void stopMainPlayer(@PlayerModel.State int state) {
        // Only loading, playing and paused destroy the main player; any other state is left as is.
        switch (state) {
            case PlayerModel.LOADING:
            case PlayerModel.PLAYING:
            case PlayerModel.PAUSED:
                playerController.destroy();
                break;
        }
    }

    /**
     * The argument must be non-null, because the listener calls dereference it immediately. The
     * closing setVideo call re-issues the stored id, which cues a video that was set before the
     * player existed.
     */
    public void setPlayer(YouTubePlayer youTubePlayer) {
        this.youTubePlayer = youTubePlayer;
        this.youTubePlayer.setOnFullscreenListener(this);
        this.youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onPlaying() {
                if (currentModel != null) {
                    stopMainPlayer(currentModel.getState());
                }
                if (callback != null) {
                    callback.onPlay();
                }
            }

            @Override
            public void onPaused() {
                if (currentModel != null) {
                    stopMainPlayer(currentModel.getState());
                }
            }

            @Override
            public void onStopped() {
                if (callback != null) {
                    callback.onStop();
                }
            }

            @Override
            public void onBuffering(boolean b) {
                if (currentModel != null) {
                    stopMainPlayer(currentModel.getState());
                }
                if (callback != null) {
                    callback.onPlay();
                }
            }

            @Override
            public void onSeekTo(int i) {
                if (currentModel != null) {
                    stopMainPlayer(currentModel.getState());
                }
            }
        });
        setVideo(videoId);
    }

    /**
     * When true, setVideo skips cueing, so a player that restored its own state keeps its current
     * video.
     */
    public void setWasRestored(boolean wasRestored) {
        this.wasRestored = wasRestored;
    }

    public void setVideo(String videoId) {
        this.videoId = videoId;
        if (youTubePlayer != null && !wasRestored && videoId != null) {
            youTubePlayer.cueVideo(videoId);
        }
    }

    public void releasePlayer() {
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
    }

    public void setOnFullscreenListener(YouTubePlayer.OnFullscreenListener onFullscreenListener) {
        this.fullscreenListener = onFullscreenListener;
    }

    @Override
    public void seekToSectionBeginTime(long sectionStartTime) {
        if (youTubePlayer != null) {
            youTubePlayer.seekToMillis((int) sectionStartTime);
        }
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
        // Only forwards the flag; with no listener set, fullscreen changes are dropped.
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(isFullscreen);
        }
    }

    public interface SimplePlayerCallback {
        void onPlay();
        void onStop();
    }
}
