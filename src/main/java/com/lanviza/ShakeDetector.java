package com.lanviza;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Calls its listener when the accelerometer reads more than 2.5 g, at most once a second.
 */
public class ShakeDetector implements SensorEventListener {
    private static final float SHAKE_G = 2.5f;
    private static final long MIN_INTERVAL_MS = 1000;

    public interface Listener {
        void onShake();
    }

    private Listener listener;
    private long lastShake;

    public ShakeDetector() {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        if (listener != null && Math.sqrt(x * x + y * y + z * z) > SHAKE_G && now - lastShake > MIN_INTERVAL_MS) {
            lastShake = now;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
