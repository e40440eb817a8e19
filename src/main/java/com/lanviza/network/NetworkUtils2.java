package com.lanviza.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Network state for the session: Wi-Fi on/connected and whether any data network is up. Any
 * failure (missing permission, no service) reads as "no".
 */
public final class NetworkUtils2 {
    private static ConnectivityManager connectivity;
    private static WifiManager wifi;

    private NetworkUtils2() {
    }

    public static void init(ConnectivityManager connectivityManager, WifiManager wifiManager) {
        connectivity = connectivityManager;
        wifi = wifiManager;
    }

    public static WifiManager getWifi() {
        return wifi;
    }

    public static boolean isWifiOn() {
        try {
            return wifi != null && wifi.isWifiEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isWifiConnected() {
        try {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isConnected() {
        try {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Used when the server restricts uploads to Wi-Fi.
     */
    public static boolean isUploadAllowed() {
        return isWifiConnected();
    }
}
