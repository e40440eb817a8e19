// Stand-in for ExoPlayer r1 com.google.android.exoplayer.TrackRenderer (library not served): holds the source the player opens.
package com.google.android.exoplayer;

public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {

    final SampleSource source;

    TrackRenderer(SampleSource source) {
        this.source = source;
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
    }
}
