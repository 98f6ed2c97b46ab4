/*
 * Collects filter items, then turns each item's bitmap into a round, filtered thumbnail. Callers
 * add items with addItem, call processItems once, and call reset before building a new set. Both
 * lists are static and shared by the whole process.
 */
package com.cylafen.smartymenphotoeditor.f;

import android.content.Context;
import android.graphics.Bitmap;

import com.cylafen.smartymenphotoeditor.R;
import com.cylafen.smartymenphotoeditor.model.FilterItem;
import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores all the filter's thumbnails
 */
public final class ThumbnailStore {
    private static List<FilterItem> items = new ArrayList<>(20);
    private static List<FilterItem> processedItems = new ArrayList<>(20);

    public static List<FilterItem> processItems(Context context) {
        for (FilterItem filterItem : items) {
            // For each item, the bitmap is scaled to a square of thumbnail_size pixels, filtered
            // if a processor is set, then cropped to a circle, so the filter runs on the small
            // bitmap. Items are changed in place, and the same objects go into processedItems.
            float iconSize = context.getResources().getDimension(R.dimen.thumbnail_size);

            // The cast drops any fractional part of the dimension; false selects scaling without
            // bilinear filtering.
            filterItem.bitmap = Bitmap.createScaledBitmap(
                    filterItem.bitmap,
                    (int) iconSize,
                    (int) iconSize,
                    false);

            Filter imageProcessor = filterItem.processor;
            // Items without a processor keep the scaled, unfiltered image.
            if (imageProcessor != null) {
                filterItem.bitmap = imageProcessor.processFilter(filterItem.bitmap);
            }

            filterItem.bitmap = CameraHelper.utils.toCircle(filterItem.bitmap);
            processedItems.add(filterItem);
        }

        return processedItems;
    }

    public static void reset() {
        items = new ArrayList<>();
        processedItems = new ArrayList<>();
    }

    public static void addItem(FilterItem item) {
        items.add(item);
    }
}
