/*
 * Maps the opacity seek bar's progress onto the selected sticker's alpha by dividing by 100.
 */
package com.cylafen.smartymenphotoeditor.filter;

import android.widget.SeekBar;

class StickerOpacityListener implements SeekBar.OnSeekBarChangeListener {
    final StickerFragment fragment;

    StickerOpacityListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fragment.selectedSticker != null) {
            // Progress below 10 is ignored, so alpha set here never drops under 0.1; progress 55
            // gives alpha 0.55.
            if (progress < 10) {
                return;
            }
            fragment.selectedSticker.setAlpha(progress / 100F);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
