/*
 * Leaves the splash screen by starting MainActivity and finishing SplashActivity, so back does not
 * return to the splash.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.content.Intent;

class OpenMainActivityRunnable implements Runnable {
    final SplashActivity activity;

    OpenMainActivityRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
