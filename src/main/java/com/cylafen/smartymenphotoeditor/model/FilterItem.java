package com.cylafen.smartymenphotoeditor.model;

import android.graphics.Bitmap;

public class FilterItem {
    public com.zomato.photofilters.imageprocessors.a_2 filter;
    public Bitmap bitmap;

    /**
     * filter is non-null right after construction; bitmap is null until a caller assigns it.
     */
    public FilterItem(){
        bitmap = null;
        filter = new com.zomato.photofilters.imageprocessors.a_2();
    }
}
