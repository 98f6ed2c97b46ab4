package com.cylafen.smartymenphotoeditor.filter;

import android.view.View;

/**
 * Sends true to finishEditing, the confirming path, like OkayClickListener.
 */
class ConfirmClickListener implements View.OnClickListener {

    final StickerFragment fragment;

    ConfirmClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finishEditing(true);
    }
}
