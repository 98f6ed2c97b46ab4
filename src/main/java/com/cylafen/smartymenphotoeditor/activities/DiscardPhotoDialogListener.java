/*
 * Leaves PhotoEditActivity without saving: it dismisses the dialog, closes the editor and tells
 * the user the photo was not saved.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.content.DialogInterface;

class DiscardPhotoDialogListener implements DialogInterface.OnClickListener {
    final PhotoEditActivity activity;

    DiscardPhotoDialogListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it is not left attached to an activity that is
        // closing.
        dialog.dismiss();

        activity.closeEditor();
        activity.showToast("Photo not saved.");
    }
}
