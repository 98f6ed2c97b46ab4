/*
 * Opens StickerPreviewActivity for the StickerInfo stored as the clicked view's tag, passing its
 * name in the "name" extra.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.content.Intent;
import android.view.View;

import com.cylafen.smartymenphotoeditor.model.StickerInfo;

class StickerPreviewClickListener implements View.OnClickListener {
    final MainActivity activity;

    StickerPreviewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // instanceof is false for null, so untagged views and views tagged with any other type are
        // ignored.
        if (!(tag instanceof StickerInfo))
            return;

        // Let's launch the sticker preview activity.
        Intent intent = new Intent(activity, StickerPreviewActivity.class);
        intent.putExtra("name", ((StickerInfo) tag).name);
        activity.startActivity(intent);
    }
}
