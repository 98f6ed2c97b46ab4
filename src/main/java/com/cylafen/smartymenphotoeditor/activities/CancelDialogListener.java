/*
 * Dialog button handler for PhotoEditActivity that only closes the dialog, leaving the editor and
 * its photo as they were.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final PhotoEditActivity activity;

    CancelDialogListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
