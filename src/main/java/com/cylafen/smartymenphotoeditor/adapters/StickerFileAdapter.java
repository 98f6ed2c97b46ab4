/*
 * Shows each downloaded sticker file as a thumbnail decoded from its path, with the caption
 * hidden.
 */
package com.cylafen.smartymenphotoeditor.adapters;

import android.graphics.BitmapFactory;
import android.view.View;

import com.cylafen.smartymenphotoeditor.model.StickerFile;

import java.util.List;

/** Downloaded sticker files, each shown as a thumbnail. */
public class StickerFileAdapter extends ItemAdapter<StickerFile> {

    public StickerFileAdapter(List<StickerFile> items) {
        super(items);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        setListener(listener);
    }

    @Override
    void bind(ItemHolder holder, StickerFile item) {
        holder.text.setVisibility(View.GONE);
        // Decodes the whole file on every bind; an unreadable file gives a null bitmap and leaves
        // the image empty.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(item.getPath()));
    }
}
