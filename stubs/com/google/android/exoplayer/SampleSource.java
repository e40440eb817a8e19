// Stand-in for ExoPlayer r1 com.google.android.exoplayer.SampleSource (library not served).
package com.google.android.exoplayer;

import java.io.IOException;

public interface SampleSource {

    /**
     * Opens the media; returns its duration in ms or {@link ExoPlayer#UNKNOWN_TIME}.
     */
    long prepare() throws IOException;
}
