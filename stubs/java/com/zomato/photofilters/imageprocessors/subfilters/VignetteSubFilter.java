// Stand-in for the photo-filter library (not served by any registry); the pixel work runs in stubs/jni.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;
import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/** Darkens towards the corners; alpha (0 to 255) is how dark the corners get. */
public class VignetteSubFilter implements SubFilter {
    private final int alpha;

    public VignetteSubFilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int[] pixels = NativeImageProcessor.pixels(bitmap);
        NativeImageProcessor.vignette(pixels, bitmap.getWidth(), bitmap.getHeight(), alpha);
        return NativeImageProcessor.store(bitmap, pixels);
    }
}
