package com.lanviza;

/**
 * Reports back from the update screen: when the update is skipped or cannot be opened, the
 * session starts again without the update offer.
 */
public class AutoUpdateListener {
    private final SessionController controller;

    AutoUpdateListener(SessionController controller) {
        this.controller = controller;
    }

    public void onUpdateSkipped() {
        controller.restartWithoutUpgrade();
    }
}
