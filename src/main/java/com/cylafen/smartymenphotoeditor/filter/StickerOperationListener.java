/*
 * Relays one sticker view's events back to the fragment: deleting removes it from the overlay,
 * touching raises it, and selecting makes it the fragment's selected sticker.
 */
package com.cylafen.smartymenphotoeditor.filter;

import com.cylafen.smartymenphotoeditor.widget.StickerView;

class StickerOperationListener implements StickerView.StickerEventListener {
    final StickerFragment fragment;
    final StickerView sticker;

    StickerOperationListener(StickerFragment fragment, StickerView sticker) {
        this.fragment = fragment;
        this.sticker = sticker;
    }

    @Override
    public void onStickerDeleted() {
        // remove the deleted sticker from the overlay
        fragment.overlay.removeView(sticker);
    }

    @Override
    public void onStickerTouched(StickerView touchedSticker) {
        // bring the touched sticker on top
        touchedSticker.bringToFront();
    }

    @Override
    public void onStickerSelected(StickerView selectedSticker) {
        // Unselect existing
        if (fragment.selectedSticker != null) {
            fragment.selectedSticker.setInEdit(false);
        }

        fragment.selectedSticker = selectedSticker;
        // selectedSticker is assigned first so the seek bar's change callback writes alpha to the
        // new sticker; alpha 0.555 becomes progress 55.
        fragment.opacitySeekBar.setProgress((int)(fragment.selectedSticker.getAlpha() * 100));
        selectedSticker.setInEdit(true);
    }
}
