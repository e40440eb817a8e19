package com.lanviza;

import android.content.Context;

/**
 * Public start of the session library.
 */
public final class LanviZa {

    /**
     * Decides which captured log lines are queued as events.
     */
    public interface LogEventFilter {
        boolean accept(String level, String tag, String text);
    }

    private LanviZa() {
    }

    /**
     * Creates a controller and starts its session against SessionController.baseUrl.
     */
    public static SessionController begin(Context context, String appToken) {
        SessionController controller = new SessionController();
        controller.begin(context, appToken);
        return controller;
    }
}
