/*
 * Opens the store page for the BannerItem stored as the clicked view's tag.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.view.View;

import com.cylafen.smartymenphotoeditor.f.CameraHelper;
import com.cylafen.smartymenphotoeditor.model.BannerItem;

class AppTagClickListener implements View.OnClickListener {
    final MainActivity activity;

    AppTagClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BannerItem item = (BannerItem) v.getTag();
        // A view with no tag, or with an item whose store path is empty, does nothing.
        if (item != null && !item.getPlayStorePath().isEmpty())
            CameraHelper.utils.openStoreForPackage(activity, item.getPlayStorePath());
    }
}
