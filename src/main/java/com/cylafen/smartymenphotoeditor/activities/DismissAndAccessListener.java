/*
 * Handles the negative answer to MainActivity's rating prompt. It closes the dialog and continues
 * through continueWithoutRating, leaving the rated flag untouched.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.content.DialogInterface;

class DismissAndAccessListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissAndAccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.continueWithoutRating();
    }
}
