/*
 * Retry button that resets the progress bar maximum to 30, one step per file StickerDownloadTask
 * fetches. It then restarts the download and closes the dialog.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.content.DialogInterface;

class RetryDownloadDialogListener implements DialogInterface.OnClickListener {
    final StickerDownloadActivity activity;
    RetryDownloadDialogListener(StickerDownloadActivity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int id) {
        activity.progressBar.setMax(30);
        activity.startDownload();
        dialog.dismiss();
    }
}
