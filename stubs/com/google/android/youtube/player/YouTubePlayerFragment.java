// Stand-in for the YouTube Android Player API YouTubePlayerFragment (library not served): a player that keeps the cued video and the position it is given; plays nothing.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    private Player player;

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        player = new Player();
        listener.onInitializationSuccess(this, player, false);
    }

    /** The player handed to the app (for the tests' host). */
    public Player getPlayer() {
        return player;
    }

    /**
     * Plays nothing and doesn't go fullscreen; keeps the cued video id, the position and the
     * play/pause state, and tells the playback listener about them.
     */
    public static class Player implements YouTubePlayer {

        private PlaybackEventListener playbackEventListener;
        private String videoId;
        private int positionMillis;
        private boolean playing;

        public String getVideoId() {
            return videoId;
        }

        @Override
        public void addFullscreenControlFlag(int controlFlags) {
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackEventListener = listener;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            positionMillis = 0;
            playing = false;
        }

        @Override
        public void seekToMillis(int milliSeconds) {
            positionMillis = milliSeconds;
            if (playbackEventListener != null) {
                playbackEventListener.onSeekTo(milliSeconds);
            }
        }

        @Override
        public int getCurrentTimeMillis() {
            return positionMillis;
        }

        @Override
        public void play() {
            if (videoId != null && !playing) {
                playing = true;
                if (playbackEventListener != null) {
                    playbackEventListener.onPlaying();
                }
            }
        }

        @Override
        public void pause() {
            if (playing) {
                playing = false;
                if (playbackEventListener != null) {
                    playbackEventListener.onPaused();
                }
            }
        }

        @Override
        public void release() {
            playing = false;
            playbackEventListener = null;
        }
    }
}
