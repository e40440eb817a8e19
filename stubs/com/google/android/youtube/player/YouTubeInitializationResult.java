// Stand-in for the YouTube Android Player API YouTubeInitializationResult (library not served).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
