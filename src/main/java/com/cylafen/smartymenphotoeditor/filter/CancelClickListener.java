/*
 * Cancel button handler: closeEditor(false) always reports exit, so no filtered bitmap is sent
 * back.
 */
package com.cylafen.smartymenphotoeditor.filter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final FilterPhotoFragment fragment;

    CancelClickListener(FilterPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.closeEditor(false);
    }
}
