/*
 * Opens StickerDownloadActivity with the selected pack's folderName as the name extra. Starting it
 * from the fragment with request code 101 sends the result to the fragment's onActivityResult
 * rather than only the activity's.
 */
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
        // fragment.tool must be set before a click, since its pack name is sent.
        Intent downloadIntent = new Intent(fragment.getActivity(), StickerDownloadActivity.class);

        downloadIntent.putExtra("name", fragment.tool.folderName);
        fragment.startActivityForResult(downloadIntent, 101);
    }
}
