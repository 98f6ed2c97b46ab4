/*
 * Click handler for the local interstitial image that opens the store page for the package named
 * in the reply. It uses the activity held by the response listener that created it.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.view.View;

import com.cylafen.smartymenphotoeditor.f.CameraHelper;

class LocalInterstitialClickListener implements View.OnClickListener {
    final LocalInterstitialResponseListener listener;
    final String packageName;

    LocalInterstitialClickListener(LocalInterstitialResponseListener listener, String packageName) {
        this.listener = listener;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        CameraHelper.utils.openStoreForPackage(listener.activity, packageName);
    }
}
