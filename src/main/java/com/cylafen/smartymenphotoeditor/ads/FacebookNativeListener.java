/*
 * Fills the layout created by one loadNativeAd call once its ad loads; media, error, click and
 * impression events do nothing.
 */
package com.cylafen.smartymenphotoeditor.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

public final class FacebookNativeListener implements NativeAdListener {
    final NativeAdLayout adLayout;
    final FacebookAdManager adManager;

    FacebookNativeListener(FacebookAdManager adManager, NativeAdLayout adLayout) {
        this.adManager = adManager;
        this.adLayout = adLayout;
    }


    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = FacebookAdManager.getNativeAd(adManager);

        // The ad is fetched from the manager because the listener keeps only its layout; the
        // equals test ties the event to that current ad.
        if (nativeAd != null && nativeAd.equals(ad)) {
            FacebookAdManager.populateNativeAd(adManager, nativeAd, this.adLayout);
        }

    }

    public void onMediaDownloaded(Ad ad) {

    }

    public void onError(Ad ad, AdError error) {

    }

    public void onAdClicked(Ad ad) {

    }

    public void onLoggingImpression(Ad ad) {

    }

}
