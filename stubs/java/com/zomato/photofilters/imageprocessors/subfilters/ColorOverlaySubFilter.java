// Stand-in for the photo-filter library (not served by any registry); the pixel work runs in stubs/jni.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/** Adds depth times each colour factor to its channel. */
public class ColorOverlaySubFilter implements SubFilter {
    private final int depth;
    private final float red, green, blue;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int[] pixels = NativeImageProcessor.pixels(bitmap);
        NativeImageProcessor.colorOverlay(pixels, depth, red, green, blue);
        return NativeImageProcessor.store(bitmap, pixels);
    }
}
