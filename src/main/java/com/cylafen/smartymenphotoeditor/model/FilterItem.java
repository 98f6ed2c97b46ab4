/*
 * Pairs a freshly constructed photo-filter processor with a bitmap that stays null until assigned.
 */
package com.cylafen.smartymenphotoeditor.model;

import android.graphics.Bitmap;

public class FilterItem {
    public com.zomato.photofilters.imageprocessors.Filter processor;
    public Bitmap bitmap;

    public FilterItem(){
        bitmap = null;
        processor = new com.zomato.photofilters.imageprocessors.Filter();
    }
}
