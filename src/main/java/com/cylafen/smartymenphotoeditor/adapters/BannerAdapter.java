/*
 * Binds promoted apps into the shared item row, with the caption hidden and the icon taken from a
 * bundled drawable or else loaded from its URL.
 */
package com.cylafen.smartymenphotoeditor.adapters;

import android.view.View;

import com.cylafen.smartymenphotoeditor.model.BannerItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/** Promoted apps, each shown by its icon. */
public class BannerAdapter extends ItemAdapter<BannerItem> {

    public BannerAdapter(List<BannerItem> items) {
        super(items);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setListener(listener);
    }

    @Override
    void bind(ItemHolder holder, BannerItem item) {
        holder.text.setVisibility(View.GONE);
        // -1 means the item has no bundled icon, so its URL is loaded instead.
        if (item.getIcon() != -1) {
            holder.image.setImageResource(item.getIcon());
        } else {
            Picasso.get().load(item.getIconUrl()).into(holder.image);
        }
    }
}
