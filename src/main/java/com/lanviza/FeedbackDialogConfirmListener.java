package com.lanviza;

import android.content.DialogInterface;

/**
 * "Send" in the feedback dialog: closes it and opens feedback.
 */
class FeedbackDialogConfirmListener implements DialogInterface.OnClickListener {
    private final FeedbackManager manager;

    FeedbackDialogConfirmListener(FeedbackManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        manager.dialog = null;
        manager.openProvideFeedback();
    }
}
