package com.cylafen.smartymenphotoeditor.activities;

import android.view.View;

import com.cylafen.smartymenphotoeditor.R;
import com.cylafen.smartymenphotoeditor.filter.StickerFragment;
import com.cylafen.smartymenphotoeditor.models.EditTool;

class FragmentOpenListener implements View.OnClickListener {
    final PhotoEditActivity activity;

    FragmentOpenListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be an EditTool, or the cast throws.
        activity.selectedTool = (EditTool) v.getTag();
        activity.fragmentFrame.setVisibility(View.VISIBLE);

        // A new StickerFragment is created on every click, whatever tool was tagged.
        StickerFragment fragment = new StickerFragment();
        activity.currentFragment = fragment;

        b.k.a.z transaction = activity.d().a();
        transaction.a(R.id.frameFragment, fragment);
        transaction.a();
    }
}
