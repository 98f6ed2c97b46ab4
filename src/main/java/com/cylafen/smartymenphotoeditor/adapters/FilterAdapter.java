/*
 * Shows each filter's bitmap in the shared item row with the caption hidden; refresh rebinds every
 * row so that changed item bitmaps show.
 */
package com.cylafen.smartymenphotoeditor.adapters;

import android.view.View;

import com.cylafen.smartymenphotoeditor.model.FilterItem;

import java.util.List;

/** Filters, each shown by its thumbnail. */
public class FilterAdapter extends ItemAdapter<FilterItem> {

    public FilterAdapter(List<FilterItem> items) {
        super(items);
    }

    public void setClickListener(View.OnClickListener listener) {
        setListener(listener);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    void bind(ItemHolder holder, FilterItem item) {
        holder.text.setVisibility(View.GONE);
        holder.image.setImageBitmap(item.bitmap);
    }
}
