// Stand-in for ExoPlayer r1 com.google.android.exoplayer.MediaCodecVideoTrackRenderer (library not served): no codec, draws nothing.
package com.google.android.exoplayer;

import android.content.Context;

public class MediaCodecVideoTrackRenderer extends TrackRenderer {

    public static final int MSG_SET_SURFACE = 1;

    public MediaCodecVideoTrackRenderer(Context context, SampleSource source, MediaCodecSelector mediaCodecSelector) {
        super(source);
    }
}
