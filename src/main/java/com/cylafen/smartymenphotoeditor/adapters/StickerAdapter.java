/*
 * Binds sticker packs into the shared item row, showing each pack's background, icon and title;
 * unlike the other adapters it leaves the caption visible.
 */
package com.cylafen.smartymenphotoeditor.adapters;

import android.view.View;

import com.cylafen.smartymenphotoeditor.model.StickerInfo;

import java.util.List;

/** Sticker packs, each shown by its icon and title over its background. */
public class StickerAdapter extends ItemAdapter<StickerInfo> {

    public StickerAdapter(List<StickerInfo> items) {
        super(items);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setListener(listener);
    }

    @Override
    void bind(ItemHolder holder, StickerInfo item) {
        // The background goes on the whole row, not just the image.
        holder.itemView.setBackgroundResource(item.backgroundRes);
        holder.image.setImageResource(item.iconRes);
        holder.text.setText(item.title);
    }
}
