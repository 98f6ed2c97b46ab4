/*
 * Runnable for MainActivity that hides interstitialLayout with GONE, so the view also takes no
 * space in the layout.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.view.View;

class HideViewRunnable implements Runnable {
    final MainActivity activity;

    HideViewRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.interstitialLayout.setVisibility(View.GONE);
    }
}
