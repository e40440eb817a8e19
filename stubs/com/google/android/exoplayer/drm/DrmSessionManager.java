// Stand-in for ExoPlayer r1 com.google.android.exoplayer.drm.DrmSessionManager (library not served): type only.
package com.google.android.exoplayer.drm;

public interface DrmSessionManager {
}
