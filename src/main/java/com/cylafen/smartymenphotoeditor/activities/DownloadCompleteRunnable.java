/*
 * UI-thread step that marks a sticker pack as finished. It records stickerName as downloaded,
 * shows the completion text, fills the progress bar, returns RESULT_OK to the caller and clears
 * the shared downloading flag.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.app.Activity;

import com.cylafen.smartymenphotoeditor.R;
import com.cylafen.smartymenphotoeditor.f.SessionManager;

class DownloadCompleteRunnable implements Runnable {
    final StickerDownloadActivity activity;

    DownloadCompleteRunnable(StickerDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SessionManager.getInstance().markDownloaded(activity.stickerName);

        activity.statusText.setText(R.string.download_complete);
        activity.progressBar.setIndeterminate(false);
        // Setting the progress to getMax fills the bar whatever the maximum is, for example 30
        // after a retry.
        activity.progressBar.setProgress(activity.progressBar.getMax());
        activity.setResult(Activity.RESULT_OK);
        // This static flag is shared with StickerDownloadTask, which sets it to true while files
        // are being fetched.
        StickerDownloadActivity.downloading = false;
        activity.showDoneButton();
    }
}
