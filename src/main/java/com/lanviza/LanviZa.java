package com.lanviza;

import android.content.Context;
import android.location.Location;
import android.view.View;

import java.util.Map;

/**
 * Public start of the session library, and the calls a calling app makes on the controller that
 * begin made.
 */
public final class LanviZa {

    /**
     * Decides which captured log lines are queued as events.
     */
    public interface LogEventFilter {
        boolean accept(String level, String tag, String text);
    }

    private static SessionController controller;

    private LanviZa() {
    }

    /**
     * Creates a controller and starts its session against SessionController.baseUrl.
     */
    public static SessionController begin(Context context, String appToken) {
        controller = new SessionController();
        controller.begin(context, appToken);
        return controller;
    }

    public static void logEventName(String eventName) {
        controller.logEventName(eventName);
    }

    /**
     * The user data is sent once a session is up: at once when it already is.
     */
    public static void identify(String correlationId, Map userData) {
        SessionController.identify(correlationId, userData);
        if (controller != null) {
            controller.sendUserData();
        }
    }

    public static void setCorrelationId(String correlationId) {
        SessionController.setCorrelationId(correlationId);
        if (controller != null) {
            controller.sendUserData();
        }
    }

    public static void sendFeedback(String feedback) {
        controller.sendFeedback(feedback);
    }

    public static void updateLocation(Location location) {
        controller.updateLocation(location);
    }

    public static void ignoreView(View view) {
        SessionController.ignoreView(view);
    }

    public static void ignoreViewId(Integer id) {
        SessionController.ignoreViewId(id);
    }

    public static String getSessionUrl() {
        return controller.getSessionUrl();
    }
}
