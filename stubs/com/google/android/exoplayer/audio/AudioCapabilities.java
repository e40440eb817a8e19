// Stand-in for ExoPlayer r1 com.google.android.exoplayer.audio.AudioCapabilities (library not served): type only.
package com.google.android.exoplayer.audio;

public final class AudioCapabilities {
}
