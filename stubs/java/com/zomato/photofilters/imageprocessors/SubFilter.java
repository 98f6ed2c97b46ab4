// Stand-in for the photo-filter library (not served by any registry); the pixel work runs in stubs/jni.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {
    Bitmap process(Bitmap bitmap);
}
