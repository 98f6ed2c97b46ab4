/*
 * Adds the clicked list item's sticker to the fragment's overlay; the view's tag must hold a
 * StickerFile or the cast throws.
 */
package com.cylafen.smartymenphotoeditor.filter;

import android.view.View;

import com.cylafen.smartymenphotoeditor.model.StickerFile;

class StickerFileClickListener implements View.OnClickListener {
    final StickerFragment fragment;

    StickerFileClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.addSticker((StickerFile) v.getTag());
    }
}
