// Stand-in for com.flurry.android.FlurryAgent (library not served): no-op service.
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class FlurryAgent {

    private FlurryAgent() {}

    public static void init(Context context, String apiKey) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setLogLevel(int logLevel) {
    }

    public static void setCaptureUncaughtExceptions(boolean capture) {
    }

    public static void logEvent(String eventId) {
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
    }

    public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
    }

    public static void endTimedEvent(String eventId) {
    }

    public static void endTimedEvent(String eventId, Map<String, String> parameters) {
    }
}
