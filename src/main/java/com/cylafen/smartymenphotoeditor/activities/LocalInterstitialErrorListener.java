package com.cylafen.smartymenphotoeditor.activities;

/**
 * The error is ignored, so nothing in the activity changes.
 */
class LocalInterstitialErrorListener implements c.a.a.s.a_2 {
    final MainActivity activity;

    LocalInterstitialErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {

    }
}
