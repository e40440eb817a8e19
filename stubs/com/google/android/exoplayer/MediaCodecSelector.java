// Stand-in for ExoPlayer r1 com.google.android.exoplayer.MediaCodecSelector (library not served).
package com.google.android.exoplayer;

public interface MediaCodecSelector {

    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
