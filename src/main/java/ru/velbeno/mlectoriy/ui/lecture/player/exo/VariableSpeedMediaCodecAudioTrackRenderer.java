/*
 * Extends ExoPlayer's MediaCodec audio renderer to change playback speed. Each decoded output
 * buffer is copied into a Sonic stream, the time-stretched bytes are read back into an array owned
 * here, and that array, not the codec's buffer, is handed to the parent renderer.
 * onOutputFormatChanged sizes the arrays and creates Sonic from the sample rate and channel count,
 * so it must run before any output is processed. Speed arrives as a Float message and is stored
 * until Sonic exists.
 */
package ru.velbeno.mlectoriy.ui.lecture.player.exo;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.drm.DrmSessionManager;
import com.google.android.exoplayer.util.Util;

import java.nio.ByteBuffer;

import sonic.Sonic;

import timber.log.Timber;

public class VariableSpeedMediaCodecAudioTrackRenderer extends MediaCodecAudioTrackRenderer {

    /**
     * Sets the size of both arrays as 1024 × channels × 4; for stereo that is 1024 × 2 × 4 = 8192
     * bytes.
     */
    private static final int SAMPLES_PER_CODEC_FRAME = 1024;

    // message type carrying the new playback speed as a Float
    private static final int MSG_SET_PLAYBACK_SPEED = 2;

    private Sonic sonic;
    private float narrationSpeed = 1.0f;

    private byte[] sonicInputBuffer;
    private byte[] sonicOutputBuffer;
    private ByteBuffer lastInternalBuffer;
    /**
     * -1 means no buffer is waiting. Otherwise it holds the index whose bytes already went through
     * Sonic but were not fully taken by the parent.
     */
    private int lastSeenBufferIndex = -1;

    public VariableSpeedMediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector) {
        super(source, mediaCodecSelector);
    }

    public VariableSpeedMediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector, Handler eventHandler, EventListener eventListener) {
        super(source, mediaCodecSelector, eventHandler, eventListener);
    }

    public VariableSpeedMediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector, DrmSessionManager drmSessionManager, boolean playClearSamplesWithoutKeys) {
        super(source, mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys);
    }

    public VariableSpeedMediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector, DrmSessionManager drmSessionManager, boolean playClearSamplesWithoutKeys, Handler eventHandler, EventListener eventListener) {
        super(source, mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys, eventHandler, eventListener);
    }

    public VariableSpeedMediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector, DrmSessionManager drmSessionManager, boolean playClearSamplesWithoutKeys, Handler eventHandler, EventListener eventListener, AudioCapabilities audioCapabilities, int streamType) {
        super(source, mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys, eventHandler, eventListener, audioCapabilities, streamType);
    }

    @Override
    protected boolean processOutputBuffer(final long positionUs, final long elapsedRealtimeUs,
                                          MediaCodec codec, final ByteBuffer buffer, final MediaCodec.BufferInfo bufferInfo,
                                          int bufferIndex, boolean shouldSkip)
            throws ExoPlaybackException {
        // A repeated index means the parent returned false last time. Sonic has already consumed
        // these bytes, so the stored output is offered again instead of being fed through Sonic
        // twice.
        if (bufferIndex == lastSeenBufferIndex) {
            // we've already pushed, just pass the same buffer
            if (super.processOutputBuffer(positionUs, elapsedRealtimeUs, codec, lastInternalBuffer, bufferInfo, bufferIndex, shouldSkip)) {
                lastSeenBufferIndex = -1;
                return true;
            }
            return false;
        }

        lastSeenBufferIndex = bufferIndex;

        final int bytesRead;
        if (Util.SDK_INT < 21) {
            // read the whole decoded chunk from the start of the buffer
            buffer.position(0);
            bytesRead = bufferInfo.size;
        } else {
            // From API 21 on, the buffer's own position and limit bound the decoded data.
            bytesRead = buffer.remaining();
        }
        // A decoded chunk larger than sonicInputBuffer, for example over 8192 bytes in stereo,
        // throws IndexOutOfBoundsException here.
        buffer.get(sonicInputBuffer, 0, bytesRead);

        sonic.writeBytesToStream(sonicInputBuffer, bytesRead);
        // At most sonicOutputBuffer.length bytes come back. At speed 2.0, for example, roughly
        // half of the bytes written are returned, and the result can also be 0.
        final int sonicBytesRead = sonic.readBytesFromStream(sonicOutputBuffer, sonicOutputBuffer.length);

        // bufferInfo is rewritten to describe lastInternalBuffer, because the parent takes the
        // offset and size from it.
        bufferInfo.offset = 0;
        lastInternalBuffer.position(0);
        bufferInfo.size = sonicBytesRead;
        lastInternalBuffer.limit(sonicBytesRead);

        // On true the index is cleared, because the codec reuses indexes and the next buffer with
        // this index must be treated as new.
        if (super.processOutputBuffer(positionUs, elapsedRealtimeUs, codec, lastInternalBuffer, bufferInfo, bufferIndex, shouldSkip)) {
            lastSeenBufferIndex = -1;
            return true;
        }
        return false;
    }

    @Override
    protected void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        super.onOutputFormatChanged(codec, format);
        // Both keys must be present in the codec's output format.
        final int sampleRate = format.getInteger(android.media.MediaFormat.KEY_SAMPLE_RATE);
        final int channelCount = format.getInteger(android.media.MediaFormat.KEY_CHANNEL_COUNT);
        final int internalBufferSize = SAMPLES_PER_CODEC_FRAME * channelCount * 4;
        sonicInputBuffer = new byte[internalBufferSize];
        sonicOutputBuffer = new byte[internalBufferSize];
        sonic = new Sonic(sampleRate, channelCount);
        // Wraps sonicOutputBuffer, so every readBytesFromStream writes straight into the bytes
        // this ByteBuffer exposes; the limit starts at 0.
        lastInternalBuffer = ByteBuffer.wrap(sonicOutputBuffer, 0, 0);
        // The new Sonic receives the stored speed, so a speed set before a format change is kept.
        setSpeedInternal(narrationSpeed);
    }

    @Override public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        if (messageType == MSG_SET_PLAYBACK_SPEED) {
            // Any message other than a Float throws ClassCastException, and a null Float throws
            // NullPointerException when unboxed for setSpeedInternal.
            Float speed = (Float) message;
            Timber.d("Got new rate = " + speed);
            setSpeedInternal(speed);
        } else {
            // All other message types, including the parent's own, go to the parent.
            super.handleMessage(messageType, message);
        }
    }

    private synchronized void setSpeedInternal(float narrationSpeed) {
        this.narrationSpeed = narrationSpeed;
        Timber.d("Sonic speed = " + narrationSpeed);
        // before the output format is known the speed is only stored and applied later
        if (sonic != null) {
            sonic.setSpeed(narrationSpeed);
        }
    }
}
