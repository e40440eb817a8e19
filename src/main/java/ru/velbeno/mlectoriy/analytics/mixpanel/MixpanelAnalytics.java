package ru.velbeno.mlectoriy.analytics.mixpanel;

import android.app.Application;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.UUID;

import ru.velbeno.mlectoriy.data.Preferences;

/**
 * Holds the MixpanelAPI used by the surveys, identified by a UUID kept in Preferences. Its
 * endpoints are set by the com.mixpanel.android.MPConfig.* meta-data of the manifest.
 */
public class MixpanelAnalytics {

    private static final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";

    private final MixpanelAPI mixpanelAPI;

    public MixpanelAnalytics(Application application, Preferences preferences) {
        mixpanelAPI = MixpanelAPI.getInstance(application, MIXPANEL_TOKEN);
        if (!preferences.hasUUID()) {
            preferences.setUUID(UUID.randomUUID().toString());
        }
        mixpanelAPI.identify(preferences.getUUID());
        mixpanelAPI.getPeople().identify(preferences.getUUID());
    }

    public MixpanelAPI getMixpanelAPI() {
        return mixpanelAPI;
    }

    public void flush() {
        mixpanelAPI.flush();
    }
}
