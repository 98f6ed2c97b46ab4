/*
 * Starts the reward flow on StickerPreviewActivity. It loads a rewarded video ad with
 * RewardResultLambda as the result callback, then shows a progress dialog whose callback is a
 * RewardAdCancelLambda for that same ad.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.view.View;

import com.cylafen.smartymenphotoeditor.ads.AdMobManager;
import com.google.android.gms.ads.reward.RewardedVideoAd;

final class RewardAdClickListener implements View.OnClickListener {
    final StickerPreviewActivity activity;
    RewardAdClickListener(StickerPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Load a rewarded video ad.
        AdMobManager admobManager = new AdMobManager(activity);
        // A new AdMobManager is built and a new ad requested on every click.
        RewardedVideoAd rewardVideoAd = admobManager.loadRewardedVideoAd(new RewardResultLambda(this));

        // Show loading dialog.
        StickerPreviewActivity.getProgressDialog(activity)
                .show(new RewardAdCancelLambda(this, rewardVideoAd));
    }
}
