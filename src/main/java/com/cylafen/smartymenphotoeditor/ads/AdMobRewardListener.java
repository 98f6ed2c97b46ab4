/*
 * Turns rewarded-video events into a Boolean callback and displays the ad the moment it has
 * loaded; the other events are ignored.
 */
package com.cylafen.smartymenphotoeditor.ads;

public final class AdMobRewardListener implements com.google.android.gms.ads.reward.RewardedVideoAdListener {
    final com.google.android.gms.ads.reward.RewardedVideoAd rewardedVideoAd;
    final AdMobManager adManager;
    /**
     * Receives false from a failed load and true when the reward is granted. No other event calls
     * it, so a video closed before the reward reports nothing.
     */
    final kotlin.jvm.functions.Function1 onReward;

    AdMobRewardListener(com.google.android.gms.ads.reward.RewardedVideoAd rewardedVideoAd, AdMobManager adManager, kotlin.jvm.functions.Function1 onReward) {
        this.rewardedVideoAd = rewardedVideoAd;
        this.adManager = adManager;
        this.onReward = onReward;

    }


    // Shows the rewarded video as soon as it has loaded.
    public void onRewardedVideoAdLoaded() {
        this.rewardedVideoAd.show();
    }

    public void onRewardedVideoAdOpened() {

    }

    public void onRewardedVideoCompleted() {

    }

    public void onRewardedVideoStarted() {

    }

    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        this.onReward.invoke(false);
    }

    public void onRewarded(com.google.android.gms.ads.reward.RewardItem reward) {
        this.onReward.invoke(true);
    }

    public void onRewardedVideoAdClosed() {

    }

    public void onRewardedVideoAdLeftApplication() {

    }
}
