/*
 * Reports whether the device has a connected active network by asking the system connectivity
 * service, through the injected Context, on each call.
 */
package ru.velbeno.mlectoriy.data.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;

public class ConnectInfo {
    private final Context context;

    @Inject
    public ConnectInfo(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        ConnectivityManager cm = getConnectivityManager();
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; a network that is active but not
        // yet connected also gives false.
        return netInfo != null && netInfo.isConnected();
    }

    private ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
