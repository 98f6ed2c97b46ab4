/*
 * Tapping the original photo takes the selected sticker out of edit mode; with no sticker
 * selected, nothing happens.
 */
package com.cylafen.smartymenphotoeditor.filter;

import android.view.View;

class OriginalPhotoClickListener implements View.OnClickListener {
    final StickerFragment fragment;

    OriginalPhotoClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selectedSticker != null) {
            fragment.selectedSticker.setInEdit(false);
        }
    }
}
