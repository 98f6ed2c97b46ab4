package com.cylafen.smartymenphotoeditor.filter;

import android.content.Intent;
import android.view.View;

import com.cylafen.smartymenphotoeditor.activities.StickerDownloadActivity;

class StickerDownloadClickListener implements View.OnClickListener {

    final StickerFragment fragment;

    StickerDownloadClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // fragment.sticker must be set before a click, since its name is sent.
        Intent downloadIntent = new Intent(fragment.d(), StickerDownloadActivity.class);

        downloadIntent.putExtra("name", fragment.sticker.name);
        // Request code 101 identifies this launch when its result returns to the fragment.
        fragment.a(downloadIntent, 101);
    }
}
