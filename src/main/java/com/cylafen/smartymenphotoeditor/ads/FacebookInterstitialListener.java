/*
 * Reloads the manager's current interstitial when the user dismisses one, so a later
 * showInterstitialAd finds an ad ready; every other event is ignored.
 */
package com.cylafen.smartymenphotoeditor.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public final class FacebookInterstitialListener implements InterstitialAdListener {
    final FacebookAdManager adManager;

    FacebookInterstitialListener(FacebookAdManager adManager) {
        this.adManager = adManager;

    }


    public void onAdLoaded(Ad ad) {

    }

    public void onError(Ad ad, AdError error) {

    }

    public void onAdClicked(Ad ad) {

    }

    public void onLoggingImpression(Ad ad) {

    }

    public void onInterstitialDisplayed(Ad ad) {

    }

    public void onInterstitialDismissed(Ad ad) {
        // Fetched from the manager rather than taken from the event, so after a replacement it is
        // the current ad that reloads.
        InterstitialAd interstitialAd = FacebookAdManager.getInterstitialAd(adManager);

        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }

    }

}
