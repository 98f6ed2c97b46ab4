/*
 * Handles the positive answer to MainActivity's rating prompt. It closes the dialog, opens the
 * app's store page, records the rated flag through SessionManager, then resumes the activity's
 * flow.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.content.DialogInterface;

import com.cylafen.smartymenphotoeditor.f.CameraHelper;
import com.cylafen.smartymenphotoeditor.f.SessionManager;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ConfirmDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        CameraHelper.utils.openStore(activity);
        // The flag is set before continueAfterRating runs, so the activity resumes with it already
        // recorded.
        SessionManager.getInstance().setRated(true);
        activity.continueAfterRating();
    }
}
