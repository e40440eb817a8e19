package com.lanviza;

import android.content.DialogInterface;

/**
 * "Not now" in the feedback dialog: closes it.
 */
class FeedbackDialogDismissListener implements DialogInterface.OnClickListener {
    private final FeedbackManager manager;

    FeedbackDialogDismissListener(FeedbackManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        manager.dialog = null;
    }
}
