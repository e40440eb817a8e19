package com.lanviza;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.lanviza.logs.LogcatReader;
import com.lanviza.tracking.ActivityTracker;

import lanvizaserver.LanvizaServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** The lanviza tests' part of the host: a fresh app with the library's permissions, and the stand-in. */
final class LanvizaHost {
    /** An app screen for the library to follow. */
    public static class Screen extends Activity {
    }

    private LanvizaHost() {
    }

    /** Grants the permissions, forgets the last screen and feeds the log reader one line. */
    static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        ActivityTracker.setCurrent(null);
        LogcatReader.command = new String[]{"sh", "-c", "echo 'I/Demo( 42): hello from log'; sleep 30"};
    }

    /** prepare(), then points the library at a new stand-in. */
    static LanvizaServer start() throws Exception {
        prepare();
        LanvizaServer server = new LanvizaServer().start(0);
        SessionController.baseUrl = server.getBaseUrl();
        return server;
    }

    /** Whether the stand-in holds an event of this type whose data has key = value (any, for a null key). */
    static boolean hasEvent(LanvizaServer server, int type, String key, Object value) {
        for (JSONObject e : server.events()) {
            JSONObject data = e.optJSONObject("data");
            if (e.optInt("type", -1) == type && (key == null || data != null && String.valueOf(value).equals(String.valueOf(data.opt(key))))) {
                return true;
            }
        }
        return false;
    }
}
