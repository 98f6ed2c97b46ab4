/*
 * Dialog button that leaves StickerDownloadActivity through its back handling and then dismisses
 * the dialog.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.content.DialogInterface;

class ExitDownloadDialogListener implements DialogInterface.OnClickListener {
    final StickerDownloadActivity activity;
    ExitDownloadDialogListener(StickerDownloadActivity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int id) {
        activity.onBackPressed();
        dialog.dismiss();
    }
}
