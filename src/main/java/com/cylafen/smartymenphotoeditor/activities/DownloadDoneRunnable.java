/*
 * Posted to the UI thread by StickerDownloadTask after its loop, handing control to the activity's
 * finishDownload.
 */
package com.cylafen.smartymenphotoeditor.activities;

class DownloadDoneRunnable implements Runnable {
    final StickerDownloadTask task;

    DownloadDoneRunnable(StickerDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.finishDownload();
    }
}
