/*
 * Sends a view tap to StickerDownloadActivity's back handling, the same path the system back key
 * takes.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final StickerDownloadActivity activity;
    BackClickListener(StickerDownloadActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
