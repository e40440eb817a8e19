package com.lanviza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.lanviza.options.Options;
import com.lanviza.options.OptionsParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The server's option tokens: each switches on its own part, the session length comes in seconds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OptionsParserTest {
    private static Options parse(String options) {
        return new OptionsParser(RuntimeEnvironment.getApplication()).parse(options.split(","));
    }

    /** The tokens that are on, in the order of Options' getters. */
    private static List<String> on(Options o) {
        boolean[] flags = {o.isLogcatEnabled(), o.isUiEventsEnabled(), o.isScreenRecorderEnabled(), o.isRunningAppsEnabled(),
                o.isPhoneStateEnabled(), o.isFeedbackEnabled(), o.isWifiEnabled(), o.isFrameRecorderEnabled(), o.isSensorsEnabled(),
                o.isBatteryEnabled(), o.isLocationEnabled(), o.isBackgroundRecordingEnabled(), o.isUploadRestricted()};
        String[] names = {"logcat", "ui-events", "screen", "running-apps", "phone-state", "feedback", "wifi", "frame", "sensors",
                "battery", "location", "background-recording", "upload-wifi-only"};
        List<String> on = new ArrayList<>();
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                on.add(names[i]);
            }
        }
        return on;
    }

    @Test
    public void eachTokenSwitchesOnItsOwnPartAndUnknownOnesAreIgnored() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        String all = "logcat,ui-events,screen,running-apps,phone-state,feedback,wifi,frame,sensors,battery,location,background-recording,upload-wifi-only";
        for (String token : all.split(",")) {
            assertEquals(token, List.of(token), on(parse("video," + token + ",LOGCAT")));
        }
        assertEquals(List.of("logcat", "battery"), on(parse(" logcat , battery ")));
        assertEquals(List.of(), on(parse("")));
    }

    @Test
    public void locationNeedsALocationPermission() {
        assertEquals(List.of("wifi"), on(parse("location,wifi")));
    }

    @Test
    public void theSessionLengthComesInSecondsAndIsKeptInMillisecondsWithMinusOneForNone() {
        assertEquals(600000, parse("logcat,max-session-length=600").getMaxSessionLength());
        assertEquals(-1, parse("logcat").getMaxSessionLength());
        assertEquals(-1, parse("max-session-length=-5").getMaxSessionLength());
        assertEquals(-1, parse("max-session-length=ten").getMaxSessionLength());
    }
}
