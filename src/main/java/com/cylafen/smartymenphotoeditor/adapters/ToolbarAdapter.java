package com.cylafen.smartymenphotoeditor.adapters;

import android.view.View;

import com.cylafen.smartymenphotoeditor.model.EditTool;

import java.util.List;

/** The tools of one toolbar, each shown by its icon and title. */
public class ToolbarAdapter extends ItemAdapter<EditTool> {

    public ToolbarAdapter(List<EditTool> items) {
        super(items);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setListener(listener);
    }

    @Override
    void bind(ItemHolder holder, EditTool item) {
        holder.image.setImageResource(item.iconRes);
        holder.text.setText(item.key);
    }
}
