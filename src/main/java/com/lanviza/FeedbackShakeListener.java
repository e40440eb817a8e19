package com.lanviza;

import android.app.Activity;
import android.app.AlertDialog;

import com.lanviza.app.SessionContext;
import com.lanviza.tracking.ActivityResolver;
import com.lanviza.tracking.ActivityTracker;

/**
 * On a shake during an active session, asks on the current activity whether to send feedback.
 */
class FeedbackShakeListener implements ShakeDetector.Listener {
    private final FeedbackManager manager;
    private final SessionContext session;

    FeedbackShakeListener(FeedbackManager manager, SessionContext session) {
        this.manager = manager;
        this.session = session;
    }

    @Override
    public void onShake() {
        final Activity activity = ActivityResolver.resolve(ActivityTracker.getCurrent());
        if (activity == null || manager.dialog != null || !session.isSessionActive()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                manager.dialog = new AlertDialog.Builder(activity)
                        .setTitle("Feedback")
                        .setMessage("Send feedback about this app?")
                        .setPositiveButton("Send", manager.confirmClickListener)
                        .setNegativeButton("Not now", manager.dismissClickListener)
                        .setOnCancelListener(manager.cancelListener)
                        .create();
                manager.dialog.show();
            }
        });
    }
}
