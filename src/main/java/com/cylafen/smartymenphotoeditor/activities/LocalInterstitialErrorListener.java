/*
 * Error handler for the local interstitial request that does nothing, so a failed request leaves
 * MainActivity as it is.
 */
package com.cylafen.smartymenphotoeditor.activities;

class LocalInterstitialErrorListener implements com.android.volley.Response.ErrorListener {
    final MainActivity activity;

    LocalInterstitialErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }
}
