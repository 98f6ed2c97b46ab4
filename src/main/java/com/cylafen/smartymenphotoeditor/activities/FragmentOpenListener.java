/*
 * Opens an editing panel in PhotoEditActivity. It records the clicked tool from the view's tag,
 * shows the fragment frame, adds a new StickerFragment to it and keeps a reference in
 * currentFragment.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.view.View;

import com.cylafen.smartymenphotoeditor.R;
import com.cylafen.smartymenphotoeditor.filter.StickerFragment;
import com.cylafen.smartymenphotoeditor.model.EditTool;

class FragmentOpenListener implements View.OnClickListener {
    final PhotoEditActivity activity;

    FragmentOpenListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an EditTool or null; a tag of any other type throws ClassCastException.
        activity.selectedTool = (EditTool) v.getTag();
        activity.fragmentFrame.setVisibility(View.VISIBLE);

        StickerFragment fragment = new StickerFragment();
        activity.currentFragment = fragment;

        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // This uses add, not replace, so each click puts another fragment into frameFragment;
        // commit schedules the change rather than applying it at once.
        transaction.add(R.id.frameFragment, fragment);
        transaction.commit();
    }
}
