/*
 * Decides whether a survey may be shown by reading persisted player usage flags, and records those
 * flags and the played time as the player reports events. validateTheUserExperience passes when
 * the user has either tried to play or used the rate control. onPlaybackStarted and
 * onPlaybackStopped pair up to measure one playback interval, and a stop with no start before it
 * adds nothing.
 */
package ru.velbeno.mlectoriy.analytics.mixpanel.surveys;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.analytics.mixpanel.MixpanelAnalytics;
import ru.velbeno.mlectoriy.data.Preferences;
import ru.velbeno.mlectoriy.utils.Utils;

/**
 * Checks that user has tried to play a video or used the playback rate control
 * before showing the mixpanel mobile survey.
 */
public class VideoPlayerUXSurvey extends MixpanelSurvey {
    /**
     * Ten minutes expressed in seconds (10 * 60 = 600), compared with the total played time stored
     * in Preferences.
     */
    private static final Integer PLAYER_TIME_USAGE_THRESHOLD_IN_SEC = 10 * 60;

    private Preferences preferences;
    private long playerStartTimestamp;
    private boolean isStarted;

    @Inject
    public VideoPlayerUXSurvey(
            MixpanelAnalytics mixpanelAnalytics, Preferences preferences) {
        super(mixpanelAnalytics);
        this.preferences = preferences;
    }

    /**
     * Passes if either flag is set; both flags live in Preferences, so a single attempt to play or
     * one use of the rate control counts for every later call.
     */
    @Override
    protected boolean validateTheUserExperience() {
        return wasPlayed() ||
                wasRateControlUsed();
    }

    private boolean wasPlayed() {
        return preferences.ifTriedToPlay();
    }

    private boolean wasPlayedEnoughTime() {
        int totalTimePlayedInSec = preferences.getPlayedTimeInSec();
        return totalTimePlayedInSec > PLAYER_TIME_USAGE_THRESHOLD_IN_SEC;
    }

    private boolean wasRateControlUsed() {
        return preferences.isPlayerRateControlUsed();
    }

    public void onTriedToStartPlayback() {
        preferences.onTriedToPlay();
    }

    public void onPlaybackStarted() {
        isStarted = true;
        playerStartTimestamp = Utils.getTimestamp();
    }

    /**
     * The flag is cleared after saving, so a second stop without a new start doesn't add the same
     * interval again.
     */
    public void onPlaybackStopped() {
        if (isStarted) {
            savePlayedTime();
            isStarted = false;
        }
    }

    private void savePlayedTime() {
        // Integer division truncates, so a timestamp difference of 2999 adds 2 seconds to the
        // total.
        int playTimeInSec = (int) ((Utils.getTimestamp() - playerStartTimestamp) / 1000);
        preferences.addPlayedTime(playTimeInSec);
    }

    public void onPlayerRateControlUsed() {
        preferences.onPlayerRateControlUsed();
    }
}
