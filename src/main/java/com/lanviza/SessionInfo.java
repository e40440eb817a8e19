package com.lanviza;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Built from the start reply (which it does not need to read). Session state kept across runs in shared preferences: tester credentials, the server options
 * and the last session token.
 */
public class SessionInfo {
    private static final String PREFS = "lanviza";
    private static final String TESTER_ID = "testerId";
    private static final String SECRET = "secret";
    private static final String OPTIONS = "options";
    private static final String SESSION = "session";
    private static final String PREVIOUS_SESSION = "previousSession";

    private final SharedPreferences prefs;
    private final String baseUrl;

    public SessionInfo(Context context, String startResponse, String baseUrl) {
        this.prefs = prefs(context);
        this.baseUrl = baseUrl;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The id the server gave this device, or -1 when it has none yet.
     */
    public static int getTesterId(Context context) {
        return prefs(context).getInt(TESTER_ID, -1);
    }

    public void saveOptions(String options) {
        prefs.edit().putString(OPTIONS, options).commit();
    }

    public void setCredentials(int testerId, String secret) {
        prefs.edit().putInt(TESTER_ID, testerId).putString(SECRET, secret).commit();
    }

    public String getStoredSession() {
        return prefs.getString(SESSION, null);
    }

    public void setPreviousSession(String token) {
        prefs.edit().putString(PREVIOUS_SESSION, token).commit();
    }

    public void storeSession(String token) {
        prefs.edit().putString(SESSION, token).commit();
    }

    public String getServerEndpoint() {
        return baseUrl;
    }

    /**
     * The server options of the last session, handed to the feedback screen.
     */
    public String getFeedbackSetting() {
        return prefs.getString(OPTIONS, null);
    }

    /**
     * The session key sent by an offline start is prefix-testerId-secret-lastSessionToken, so the
     * server can tell which app and device the offline events belong to.
     */
    public static String getKeyPrefix() {
        return "lanviza";
    }

    public String getKeyFirstPart() {
        return String.valueOf(prefs.getInt(TESTER_ID, -1));
    }

    public String getKeySecondPart() {
        return prefs.getString(SECRET, null);
    }

    public String getKeyThirdPart() {
        return getStoredSession();
    }
}
