package com.cylafen.smartymenphotoeditor.filter;

import android.view.View;

/**
 * Sends false to finishEditing, the dismissing path, like CancelClickListener.
 */
class DismissClickListener implements View.OnClickListener {

    final StickerFragment fragment;

    DismissClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finishEditing(false);
    }
}
