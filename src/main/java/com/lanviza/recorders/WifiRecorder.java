package com.lanviza.recorders;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the Wi-Fi state (kind 9: enabled, network, signal level 0-4) when it changes.
 */
public class WifiRecorder extends ChangeRecorder {
    private final WifiManager wifiManager;

    public WifiRecorder(EventQueue queue, WifiManager wifiManager) {
        super(queue, 9);
        this.wifiManager = wifiManager;
    }

    @Override
    Map read() {
        if (wifiManager == null) {
            return null;
        }
        Map payload = new HashMap(3);
        payload.put("enabled", wifiManager.isWifiEnabled());
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null) {
            payload.put("ssid", info.getSSID());
            payload.put("level", WifiManager.calculateSignalLevel(info.getRssi(), 5));
        }
        return payload;
    }
}
