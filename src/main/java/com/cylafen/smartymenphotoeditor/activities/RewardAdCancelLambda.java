/*
 * Kotlin no-argument callback handed to the progress dialog that RewardAdClickListener shows.
 * Invoking it destroys the rewarded video ad that listener loaded.
 */
package com.cylafen.smartymenphotoeditor.activities;

import com.google.android.gms.ads.reward.RewardedVideoAd;

final class RewardAdCancelLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final RewardAdClickListener outer;
    final RewardedVideoAd ad;
    RewardAdCancelLambda(RewardAdClickListener outer, RewardedVideoAd ad) {
        super(0);
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public Object invoke() {
        destroyAd();
        // Function0 must return a value, and Unit stands for no result.
        return kotlin.Unit.INSTANCE;
    }

    public final void destroyAd() {
        ad.destroy(outer.activity);
    }
}
