package ru.velbeno.mlectoriy.ui.lecture.player.exo;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

/**
 * Video and variable-speed audio renderers over one extractor source read from the Uri.
 */
public class ExtractorRendererBuilder implements DemoExoPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final Uri uri;

    public ExtractorRendererBuilder(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    @Override
    public void buildRenderers(DemoExoPlayer player) {
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(uri, new DefaultUriDataSource(context, userAgent));
        TrackRenderer[] renderers = new TrackRenderer[DemoExoPlayer.RENDERER_COUNT];
        renderers[DemoExoPlayer.TYPE_VIDEO] = new MediaCodecVideoTrackRenderer(context, sampleSource, MediaCodecSelector.DEFAULT);
        renderers[DemoExoPlayer.TYPE_AUDIO] = new VariableSpeedMediaCodecAudioTrackRenderer(sampleSource, MediaCodecSelector.DEFAULT);
        player.onRenderers(renderers);
    }
}
