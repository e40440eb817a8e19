package com.lanviza;

/**
 * Request parameter names, request paths and intent extra keys shared with the server.
 */
public final class EventKeys {
    public static final String APP_TOKEN = "appToken";
    public static final String SDK_VERSION = "sdkVersion";
    public static final String SDK_PLATFORM = "sdkPlatform";
    public static final String START_TIME = "startTime";
    public static final String DEVICE_INFO = "deviceInfo";
    public static final String APP_DETAILS = "appDetails";
    public static final String SESSION_TOKEN = "sessionToken";
    public static final String TIMESTAMP = "timestamp";
    public static final String FEEDBACK_OPTIONS = "feedbackOptions";
    public static final String FEEDBACK_SETTING = "feedbackSetting";
    public static final String SESSION_KEY = "sessionKey";
    public static final String START_TIMESTAMP = "startTimestamp";
    public static final String METADATA = "metadata";
    public static final String ANDROID_VERSION = "androidVersion";

    // request paths, relative to the server address
    public static final String SEND_BUILD_INFO = "sendBuildInfo";
    public static final String SEND_CRASH = "sendCrash";

    private EventKeys() {
    }
}
