package com.cylafen.smartymenphotoeditor.ads;

/**
 * Reports to onReward: false when loading fails, true when a reward is granted. Every other event
 * sends nothing.
 */
public final class AdMobRewardListener implements com.google.android.gms.ads.e.d_2 {
    final com.google.android.gms.ads.e.c_2 rewardedVideoAd;
    final AdMobManager adManager;
    final d.b.a.b_2 onReward;

    AdMobRewardListener(com.google.android.gms.ads.e.c_2 rewardedVideoAd, AdMobManager adManager, d.b.a.b_2 onReward) {
        this.rewardedVideoAd = rewardedVideoAd;
        this.adManager = adManager;
        this.onReward = onReward;

    }


    // Shows the rewarded video as soon as it has loaded.
    public void L() {
        // The video plays as soon as it loads, with no further caller action.
        this.rewardedVideoAd.show();
    }

    public void C() {

    }

    public void onRewardedVideoCompleted() {

    }

    public void I() {

    }

    /**
     * The error code is dropped; callers only see false.
     */
    public void a(int errorCode) {
        this.onReward.a(false);
    }

    public void a(com.google.android.gms.ads.e.b_2 reward) {
        this.onReward.a(true);
    }

    public void i() {

    }

    public void w() {

    }
}
