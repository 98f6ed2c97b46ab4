package com.cylafen.smartymenphotoeditor.activities;

import com.google.android.gms.ads.e.c_2;

/**
 * Arity 0 goes to the superclass. The ad held here is the one returned by loadRewardedVideoAd.
 */
final class RewardAdShowLambda extends d.b.b.g implements d.b.a.a_2 {
    final RewardAdClickListener outer;
    final c_2 ad;
    RewardAdShowLambda(RewardAdClickListener outer, c_2 ad) {
        super(0);
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public Object b() {
        showAd();
        return d.k.a;
    }

    public final void showAd() {
        ad.a(outer.activity);
    }
}
