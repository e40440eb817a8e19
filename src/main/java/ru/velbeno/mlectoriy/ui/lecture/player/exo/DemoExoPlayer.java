package ru.velbeno.mlectoriy.ui.lecture.player.exo;

import android.view.Surface;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.util.PlayerControl;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ExoPlayer with renderers from a RendererBuilder. Player states and errors are passed on to the
 * listeners; setRate sends the speed to the audio renderer.
 */
public class DemoExoPlayer implements ExoPlayer.Listener {

    /**
     * Builds the renderers and hands them to {@link #onRenderers}.
     */
    public interface RendererBuilder {
        void buildRenderers(DemoExoPlayer player);
    }

    public interface Listener {
        void onStateChanged(boolean playWhenReady, int playbackState);
        void onError(Exception e);
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    public interface InfoListener {
    }

    public interface InternalErrorListener {
    }

    public static final int RENDERER_COUNT = 2;
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;

    // same message type as VariableSpeedMediaCodecAudioTrackRenderer, payload is a Float
    private static final int MSG_SET_PLAYBACK_SPEED = 2;

    private final RendererBuilder rendererBuilder;
    private final ExoPlayer player;
    private final PlayerControl playerControl;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private InfoListener infoListener;
    private InternalErrorListener internalErrorListener;
    private TrackRenderer videoRenderer;
    private TrackRenderer audioRenderer;
    private Surface surface;
    private boolean backgrounded;

    public DemoExoPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        player = ExoPlayer.Factory.newInstance(RENDERER_COUNT);
        player.addListener(this);
        playerControl = new PlayerControl(player);
    }

    public PlayerControl getPlayerControl() {
        return playerControl;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    public void setInternalErrorListener(InternalErrorListener listener) {
        internalErrorListener = listener;
    }

    public void prepare() {
        rendererBuilder.buildRenderers(this);
    }

    /**
     * Called by the RendererBuilder; the array is indexed by TYPE_VIDEO and TYPE_AUDIO.
     */
    void onRenderers(TrackRenderer[] renderers) {
        videoRenderer = renderers[TYPE_VIDEO];
        audioRenderer = renderers[TYPE_AUDIO];
        pushSurface();
        player.prepare(renderers);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        pushSurface();
    }

    /**
     * A backgrounded player keeps playing without video output.
     */
    public void setBackgrounded(boolean backgrounded) {
        this.backgrounded = backgrounded;
        pushSurface();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void setRate(float rate) {
        if (audioRenderer != null) {
            player.sendMessage(audioRenderer, MSG_SET_PLAYBACK_SPEED, rate);
        }
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void release() {
        player.release();
    }

    private void pushSurface() {
        if (videoRenderer != null) {
            player.sendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, backgrounded ? null : surface);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        for (Listener listener : listeners) {
            listener.onStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onPlayWhenReadyCommitted() {
        // Do nothing.
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        for (Listener listener : listeners) {
            listener.onError(e);
        }
    }
}
