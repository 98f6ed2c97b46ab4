/*
 * Posted to the UI thread by StickerDownloadTask once per attempted sticker file, calling the
 * activity's updateProgress.
 */
package com.cylafen.smartymenphotoeditor.activities;

class ProgressUpdateRunnable implements Runnable {
    final StickerDownloadTask task;

    ProgressUpdateRunnable(StickerDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.updateProgress();
    }
}
