// Stand-in for the YouTube Android Player API YouTubePlayer (library not served).
package com.google.android.youtube.player;

public interface YouTubePlayer {

    int FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE = 4;

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    void addFullscreenControlFlag(int controlFlags);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    boolean isPlaying();

    void cueVideo(String videoId);

    void seekToMillis(int milliSeconds);

    int getCurrentTimeMillis();

    void play();

    void pause();

    void release();
}
