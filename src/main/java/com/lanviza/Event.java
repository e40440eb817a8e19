package com.lanviza;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One recorded event: its kind, when it happened and its payload.
 */
public final class Event {
    private final int kind;
    private final long timestamp;
    private final Map payload;

    public Event(int kind) {
        this(kind, null);
    }

    public Event(int kind, Map payload) {
        this.kind = kind;
        this.payload = payload;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * {"type":kind,"ts":millis,"data":{...}}; data is left out when there is no payload.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", kind);
        json.put("ts", timestamp);
        if (payload != null) {
            json.put("data", new JSONObject(payload));
        }
        return json;
    }
}
