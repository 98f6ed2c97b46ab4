/*
 * Base RecyclerView adapter for the app's icon lists. It inflates layout_item for each row, and on
 * each bind it stores the item as the row's tag, attaches the one shared click listener and leaves
 * the look to the subclass's bind. Subclasses expose setListener under their own method names.
 */
package com.cylafen.smartymenphotoeditor.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylafen.smartymenphotoeditor.R;
import com.cylafen.smartymenphotoeditor.f.CameraHelper;

import java.util.List;

/**
 * Shows each item of a list in layout_item. Each item view carries its item as its tag, where the
 * click listeners read it.
 */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

    /**
     * The caller's list is held, not copied, so changes to it show after a notify call.
     */
    private final List<T> items;
    private View.OnClickListener clickListener;

    ItemAdapter(List<T> items) {
        this.items = items;
    }

    void setListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    abstract void bind(ItemHolder holder, T item);

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(CameraHelper.utils.inflateView(parent, R.layout.layout_item));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        T item = items.get(position);
        holder.itemView.setTag(item);
        // Set on every bind, so a listener set after the rows exist reaches them once they rebind.
        holder.itemView.setOnClickListener(clickListener);
        bind(holder, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView text;

        ItemHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivItem);
            text = view.findViewById(R.id.tvItem);
        }
    }
}
