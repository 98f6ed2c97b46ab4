/*
 * Applies the tapped thumbnail's filter to the full photo, shows it in the preview and stores it
 * as filteredBitmap for saving.
 */
package com.cylafen.smartymenphotoeditor.filter;

import android.view.View;
import android.widget.Toast;

import com.cylafen.smartymenphotoeditor.model.FilterItem;

class FilterClickListener implements View.OnClickListener {

    final FilterPhotoFragment fragment;

    FilterClickListener(FilterPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold a FilterItem, or the cast throws.
        FilterItem item = (FilterItem) view.getTag();
        com.zomato.photofilters.imageprocessors.Filter processor = item.processor;

        if (processor == null) {
            fragment.showMessage();

        } else {

            try {
                // Each tap filters a fresh mutable copy of originalBitmap, so filters never stack;
                // a failure leaves the previous result in place.
                fragment.filteredBitmap = processor.processFilter(fragment.originalBitmap.copy(fragment.originalBitmap.getConfig(), true));
                fragment.previewImage.setImageBitmap(fragment.filteredBitmap);

            } catch (Exception e) {
                Toast.makeText(fragment.getContext(), "Failed to apply filter.", Toast.LENGTH_SHORT).show();
            }

        }

    }
}
