/*
 * Works out the area left for the photo in PhotoEditActivity and then loads the preview at that
 * size.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.graphics.Point;

import com.cylafen.smartymenphotoeditor.f.CameraHelper;

class LayoutSizeRunnable implements Runnable {
    final PhotoEditActivity activity;

    LayoutSizeRunnable(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Point point = CameraHelper.utils.getDisplaySize(activity);
        activity.targetWidth = point.x;
        // getMeasuredHeight is 0 until the toolbar has been measured. A 1080x1920 display with a
        // 168-pixel toolbar gives a 1080x1752 target.
        activity.targetHeight = point.y - activity.toolbarLayout.getMeasuredHeight();
        activity.loadPreviewBitmap();
    }
}
