/*
 * Okay button handler: closeEditor(true) sends the filtered photo, or exits like cancel when none
 * was chosen.
 */
package com.cylafen.smartymenphotoeditor.filter;

import android.view.View;

class OkayClickListener implements View.OnClickListener {

    final FilterPhotoFragment fragment;

    OkayClickListener(FilterPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.closeEditor(true);
    }
}
