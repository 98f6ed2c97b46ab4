// Stand-in for the photo-filter library (not served by any registry); the pixel work runs in stubs/jni.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/** The native pixel operations, each changing the ARGB pixels in place. */
public final class NativeImageProcessor {

    public static native void colorOverlay(int[] pixels, int depth, float red, float green, float blue);

    public static native void saturation(int[] pixels, float level);

    public static native void vignette(int[] pixels, int width, int height, int alpha);

    public static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    public static Bitmap store(Bitmap bitmap, int[] pixels) {
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return bitmap;
    }
}
