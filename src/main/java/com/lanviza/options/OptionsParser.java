package com.lanviza.options;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the server's option tokens, e.g. "logcat,battery,max-session-length=600". Unknown
 * tokens are ignored; the session length comes in seconds and is kept in ms. Location stays off
 * when the app holds no location permission.
 */
public class OptionsParser {
    private static final String MAX_SESSION_LENGTH = "max-session-length=";

    private final Context context;

    public OptionsParser(Context context) {
        this.context = context;
    }

    public Options parse(String[] tokens) {
        Options options = new Options();
        for (String raw : tokens) {
            String token = raw.trim();
            if (token.startsWith(MAX_SESSION_LENGTH)) {
                try {
                    long seconds = Long.parseLong(token.substring(MAX_SESSION_LENGTH.length()));
                    options.maxSessionLength = seconds < 0 ? -1 : seconds * 1000;
                } catch (NumberFormatException ignored) {
                }
            } else if (token.equals("logcat")) {
                options.logcat = true;
            } else if (token.equals("ui-events")) {
                options.uiEvents = true;
            } else if (token.equals("screen")) {
                options.screenRecorder = true;
            } else if (token.equals("running-apps")) {
                options.runningApps = true;
            } else if (token.equals("phone-state")) {
                options.phoneState = true;
            } else if (token.equals("feedback")) {
                options.feedback = true;
            } else if (token.equals("wifi")) {
                options.wifi = true;
            } else if (token.equals("frame")) {
                options.frameRecorder = true;
            } else if (token.equals("sensors")) {
                options.sensors = true;
            } else if (token.equals("battery")) {
                options.battery = true;
            } else if (token.equals("location")) {
                options.location = hasLocationPermission();
            } else if (token.equals("background-recording")) {
                options.backgroundRecording = true;
            } else if (token.equals("upload-wifi-only")) {
                options.uploadRestricted = true;
            }
        }
        return options;
    }

    private boolean hasLocationPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
