// Stand-in for ExoPlayer r1 com.google.android.exoplayer.MediaCodecAudioTrackRenderer (library not served): no codec, outputs nothing.
package com.google.android.exoplayer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;

import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.drm.DrmSessionManager;

import java.nio.ByteBuffer;

public class MediaCodecAudioTrackRenderer extends TrackRenderer {

    public interface EventListener {
    }

    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector) {
        super(source);
    }

    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector, Handler eventHandler, EventListener eventListener) {
        super(source);
    }

    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector, DrmSessionManager drmSessionManager, boolean playClearSamplesWithoutKeys) {
        super(source);
    }

    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector, DrmSessionManager drmSessionManager, boolean playClearSamplesWithoutKeys, Handler eventHandler, EventListener eventListener) {
        super(source);
    }

    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector, DrmSessionManager drmSessionManager, boolean playClearSamplesWithoutKeys, Handler eventHandler, EventListener eventListener, AudioCapabilities audioCapabilities, int streamType) {
        super(source);
    }

    /**
     * Nothing is played here, so no buffer is ever reported as consumed.
     */
    protected boolean processOutputBuffer(long positionUs, long elapsedRealtimeUs, MediaCodec codec, ByteBuffer buffer,
                                          MediaCodec.BufferInfo bufferInfo, int bufferIndex, boolean shouldSkip)
            throws ExoPlaybackException {
        return false;
    }

    protected void onOutputFormatChanged(MediaCodec codec, MediaFormat outputFormat) {
    }
}
