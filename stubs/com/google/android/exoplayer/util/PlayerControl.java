// Stand-in for ExoPlayer r1 com.google.android.exoplayer.util.PlayerControl (library not served).
package com.google.android.exoplayer.util;

import com.google.android.exoplayer.ExoPlayer;

public class PlayerControl {

    private final ExoPlayer exoPlayer;

    public PlayerControl(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    public void pause() {
        exoPlayer.setPlayWhenReady(false);
    }

    public void seekTo(int timeMillis) {
        exoPlayer.seekTo(timeMillis);
    }
}
