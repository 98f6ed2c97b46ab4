/*
 * Picasso target for PhotoEditActivity that stores the loaded bitmap in the activity's bitmap
 * field and shows it in originalPhoto.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class BitmapLoadCallback implements Target {
    final PhotoEditActivity activity;

    BitmapLoadCallback(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepareLoad(Drawable errorDrawable) {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The field is assigned before display, so other activity code that reads bitmap sees the
        // image being shown.
        activity.bitmap = bitmap;
        activity.originalPhoto.setImageBitmap(activity.bitmap);
    }

    /**
     * A failed load leaves both bitmap and originalPhoto unchanged.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }
}
