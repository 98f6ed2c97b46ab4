/*
 * Receives the rewarded ad's outcome for RewardAdClickListener and first closes the progress
 * dialog. On true it opens StickerDownloadActivity for the previewed sticker; on false it shows a
 * failure toast.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

final class RewardResultLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final RewardAdClickListener outer;
    RewardResultLambda(RewardAdClickListener outer) {
        super(1);
        this.outer = outer;
    }
    @Override
    public Object invoke(Object rewarded) {
        // Function1 passes its argument as Object, so a non-Boolean throws ClassCastException and
        // a null throws NullPointerException on unboxing.
        onRewardResult(((Boolean) rewarded).booleanValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void onRewardResult(boolean rewarded) {
        // Dismiss dialog.
        StickerPreviewActivity.getProgressDialog(outer.activity).dismiss();

        if (rewarded) {
            // If rewarded then open download activity for the sticker.
            Activity activity = outer.activity;
            Intent intent = new Intent(activity, StickerDownloadActivity.class);
            // The "name" extra carries the sticker name, the same key StickerPreviewClickListener
            // uses when it opens the preview.
            intent.putExtra("name", StickerPreviewActivity.getStickerName(outer.activity));
            activity.startActivity(intent);
        }
        else {
            Toast.makeText(outer.activity, "Failed to load reward ad.", Toast.LENGTH_SHORT).show();
        }
    }
}
