// Stand-in for ExoPlayer r1 com.google.android.exoplayer.ExoPlaybackException (library not served).
package com.google.android.exoplayer;

public final class ExoPlaybackException extends Exception {

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
