// Stand-in for the photo-filter library (not served by any registry); the pixel work runs in stubs/jni.
package com.zomato.photofilters;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter;

/** Ready-made looks, each built from the sub filters. */
public final class SampleFilters {

    public static Filter getStarLitFilter() {
        return filter(1.4F, 20, 0.4F, 0.4F, 0.1F);
    }

    public static Filter getBlueMessFilter() {
        return filter(0.8F, 60, 0.0F, 0.2F, 0.8F);
    }

    public static Filter getAweStruckVibeFilter() {
        return filter(1.6F, 30, 0.6F, 0.2F, 0.5F);
    }

    public static Filter getLimeStutterFilter() {
        return filter(1.1F, 40, 0.3F, 0.8F, 0.0F);
    }

    public static Filter getNightWhisperFilter() {
        return filter(0.4F, 30, 0.1F, 0.1F, 0.5F);
    }

    private static Filter filter(float saturation, int depth, float red, float green, float blue) {
        Filter filter = new Filter();
        filter.addSubFilter(new SaturationSubFilter(saturation));
        filter.addSubFilter(new ColorOverlaySubFilter(depth, red, green, blue));
        return filter;
    }
}
