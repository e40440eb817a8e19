package com.lanviza;

import android.content.DialogInterface;

/**
 * The feedback dialog was cancelled (back key or outside touch), so a later shake may ask again.
 */
class FeedbackDialogCancelListener implements DialogInterface.OnCancelListener {
    private final FeedbackManager manager;

    FeedbackDialogCancelListener(FeedbackManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        manager.dialog = null;
    }
}
