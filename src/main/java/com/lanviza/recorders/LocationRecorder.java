package com.lanviza.recorders;

import android.location.Location;
import android.location.LocationManager;

import com.lanviza.Event;
import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Queues a location event (kind 12) for the location the app reported, or else the last passive
 * fix when the app may read it.
 */
public class LocationRecorder implements Recorder {
    private static final int KIND = 12;

    private final EventQueue queue;
    private final LocationManager locationManager;
    private Location location;

    public LocationRecorder(EventQueue queue, LocationManager locationManager) {
        this.queue = queue;
        this.locationManager = locationManager;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public void record() {
        Location fix = location;
        if (fix == null) {
            try {
                fix = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            } catch (Exception ignored) {
            }
        }
        if (fix == null) {
            return;
        }
        Map payload = new HashMap(4);
        payload.put("latitude", fix.getLatitude());
        payload.put("longitude", fix.getLongitude());
        payload.put("accuracy", fix.getAccuracy());
        payload.put("time", fix.getTime());
        queue.addEvent(new Event(KIND, payload));
    }
}
