/*
 * Builds the filter thumbnail list for FilterPhotoFragment and puts it in the fragment's
 * RecyclerView. It scales originalBitmap to one 200×200 thumbnail, resets ThumbnailStore, then
 * adds 19 items. These are one item with no processor, five preset filters, a vignette, one color
 * overlay, nine overlays from three parallel arrays and two saturation levels.
 * ThumbnailStore.processItems turns them into the list given to a FilterAdapter. originalBitmap
 * and filterRecycler must be set before run.
 */
package com.cylafen.smartymenphotoeditor.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.cylafen.smartymenphotoeditor.adapters.FilterAdapter;
import com.cylafen.smartymenphotoeditor.model.FilterItem;
import com.cylafen.smartymenphotoeditor.f.ThumbnailStore;

import java.util.List;

class FilterLoader implements Runnable {

    final FilterPhotoFragment fragment;
    final Context context;

    FilterLoader(FilterPhotoFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;

    }

    @Override
    public void run() {
        Bitmap thumbImage = Bitmap.createBitmap(fragment.originalBitmap);

        // Width and height are forced to 200 whatever the photo's aspect ratio, so a 400×300 photo
        // is squeezed; false means no bilinear filtering.
        thumbImage = Bitmap.createScaledBitmap(thumbImage, 200, 200, false);

        FilterItem filterItem = new FilterItem();
        FilterItem filterItem2 = new FilterItem();
        FilterItem filterItem3 = new FilterItem();
        FilterItem filterItem4 = new FilterItem();
        FilterItem filterItem5 = new FilterItem();
        FilterItem filterItem6 = new FilterItem();
        FilterItem filterItem7 = new FilterItem();
        FilterItem filterItem8 = new FilterItem();

        // All items point at the one thumbnail object rather than at copies.
        filterItem.bitmap = thumbImage;
        filterItem2.bitmap = thumbImage;
        filterItem3.bitmap = thumbImage;
        filterItem4.bitmap = thumbImage;
        filterItem5.bitmap = thumbImage;
        filterItem6.bitmap = thumbImage;
        filterItem7.bitmap = thumbImage;
        filterItem8.bitmap = thumbImage;

        // ThumbnailStore is static, so it is reset before any item of this run is added.
        ThumbnailStore.reset();
        // This first item gets no processor here, and FilterClickListener answers a tap on it with
        // showMessage.
        ThumbnailStore.addItem(filterItem);

        filterItem2.processor = com.zomato.photofilters.SampleFilters.getStarLitFilter();
        ThumbnailStore.addItem(filterItem2);

        filterItem3.processor = com.zomato.photofilters.SampleFilters.getBlueMessFilter();
        ThumbnailStore.addItem(filterItem3);

        filterItem4.processor = com.zomato.photofilters.SampleFilters.getAweStruckVibeFilter();
        ThumbnailStore.addItem(filterItem4);

        filterItem5.processor = com.zomato.photofilters.SampleFilters.getLimeStutterFilter();
        ThumbnailStore.addItem(filterItem5);

        filterItem6.processor = com.zomato.photofilters.SampleFilters.getNightWhisperFilter();
        ThumbnailStore.addItem(filterItem6);


        com.zomato.photofilters.imageprocessors.Filter imageProcessor6 = new com.zomato.photofilters.imageprocessors.Filter();

        // Uses the fragment's context, not the stored context field.
        imageProcessor6.addSubFilter(new com.zomato.photofilters.imageprocessors.subfilters.VignetteSubFilter(fragment.getContext(), 100));

        filterItem7.processor = imageProcessor6;
        ThumbnailStore.addItem(filterItem7);


        com.zomato.photofilters.imageprocessors.Filter imageProcessor7 = new com.zomato.photofilters.imageprocessors.Filter();

        imageProcessor7.addSubFilter(new com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter(100, 0.2F, 0.2F, 0.0F));

        filterItem8.processor = imageProcessor7;
        ThumbnailStore.addItem(filterItem8);


        // The three arrays are read at the same index, so they must stay equal in length, since
        // the loop bound comes from brightnesses alone. At i = 2 the overlay is built with 100,
        // 0.4, 0.7 and 0.1.
        float[] brightnesses = new float[]{0.2F, 0.3F, 0.4F, 0.8F, 0.8F, 0.5F, 0.6F, 0.7F, 0.1F};

        float[] red = new float[]{0.2F, 0.1F, 0.7F, 0.3F, 0.8F, 0.4F, 0.1F, 0.3F, 0.6F};


        float[] blue = new float[]{0.2F, 0.8F, 0.1F, 0.4F, 0.8F, 0.9F, 0.3F, 0.7F, 0.4F};

        int len = brightnesses.length;
        for (int i = 0; i < len; i++) {

            com.zomato.photofilters.imageprocessors.Filter imageProcessor8 = new com.zomato.photofilters.imageprocessors.Filter();

            FilterItem item = new FilterItem();

            item.bitmap = thumbImage;

            imageProcessor8.addSubFilter(new com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter(100, brightnesses[i], red[i], blue[i]));

            item.processor = imageProcessor8;
            ThumbnailStore.addItem(item);

        }

        com.zomato.photofilters.imageprocessors.Filter imageProcessor9 = new com.zomato.photofilters.imageprocessors.Filter();
        // The two saturation items differ only in level, 0.1 then 0.5.
        imageProcessor9.addSubFilter(new com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter(0.1F));


        FilterItem item9 = new FilterItem();

        item9.bitmap = thumbImage;

        item9.processor = imageProcessor9;
        ThumbnailStore.addItem(item9);

        com.zomato.photofilters.imageprocessors.Filter imageProcessor10 = new com.zomato.photofilters.imageprocessors.Filter();
        imageProcessor10.addSubFilter(new com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter(0.5F));


        FilterItem item10 = new FilterItem();

        item10.bitmap = thumbImage;

        item10.processor = imageProcessor10;
        ThumbnailStore.addItem(item10);

        List<FilterItem> filters = ThumbnailStore.processItems(this.context);
        FilterAdapter adapter = new FilterAdapter(filters);

        // The adapter is given the fragment's single FilterClickListener.
        adapter.setClickListener(fragment.filterClickListener);
        fragment.filterRecycler.setAdapter(adapter);
        adapter.refresh();

    }

}
