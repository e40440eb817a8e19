package com.lanviza.app;

import com.lanviza.Session;
import com.lanviza.SessionInfo;

import org.json.JSONObject;

/**
 * What the session parts may ask of the running session. Every member has a plain default, so a
 * caller overrides only what it has.
 */
public abstract class SessionContext {

    public boolean isRegistered() {
        return false;
    }

    public SessionInfo getSessionInfo() {
        return null;
    }

    public Session getSession() {
        return null;
    }

    public String getFilesDirPath() {
        return null;
    }

    public JSONObject getDeviceInfo() {
        return new JSONObject();
    }

    public boolean isSessionActive() {
        return false;
    }

    public long getStartTime() {
        return 0;
    }

    public String getSessionUrl() {
        return null;
    }

    public String getCorrelationId() {
        return null;
    }

    public String getUserEmail() {
        return null;
    }

    // names used by FeedbackManager and BackgroundUploader
    public Session getIdentity() {
        return getSession();
    }

    public SessionInfo getSettings() {
        return getSessionInfo();
    }

    public JSONObject getMetadata() {
        return getDeviceInfo();
    }
}
