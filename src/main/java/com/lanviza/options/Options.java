package com.lanviza.options;

/**
 * What the server switched on for this session. Everything is off until the parser sets it; the
 * session length is in ms, -1 for no limit.
 */
public class Options {
    boolean logcat;
    boolean uiEvents;
    boolean screenRecorder;
    boolean runningApps;
    boolean phoneState;
    boolean feedback;
    boolean wifi;
    boolean frameRecorder;
    boolean sensors;
    boolean battery;
    boolean location;
    boolean backgroundRecording;
    boolean uploadRestricted;
    long maxSessionLength = -1;

    public long getMaxSessionLength() {
        return maxSessionLength;
    }

    public boolean isLogcatEnabled() {
        return logcat;
    }

    public boolean isUiEventsEnabled() {
        return uiEvents;
    }

    public boolean isScreenRecorderEnabled() {
        return screenRecorder;
    }

    public boolean isRunningAppsEnabled() {
        return runningApps;
    }

    public boolean isPhoneStateEnabled() {
        return phoneState;
    }

    public boolean isFeedbackEnabled() {
        return feedback;
    }

    public boolean isWifiEnabled() {
        return wifi;
    }

    public boolean isFrameRecorderEnabled() {
        return frameRecorder;
    }

    public boolean isSensorsEnabled() {
        return sensors;
    }

    public boolean isBatteryEnabled() {
        return battery;
    }

    public boolean isLocationEnabled() {
        return location;
    }

    public boolean isBackgroundRecordingEnabled() {
        return backgroundRecording;
    }

    /**
     * Events may be uploaded on Wi-Fi only.
     */
    public boolean isUploadRestricted() {
        return uploadRestricted;
    }
}
