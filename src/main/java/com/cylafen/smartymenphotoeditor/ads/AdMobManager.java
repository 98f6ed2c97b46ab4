/*
 * Loads AdMob rewarded video ads for the given Context. The constructor reads five ad unit IDs
 * from string resources and builds three ad requests once. A caller passes a Boolean callback to
 * loadRewardedVideoAd, which attaches an AdMobRewardListener and starts the load. The listener
 * then shows the ad as soon as it loads and reports the outcome through the callback. The Context
 * kept by the constructor is reused for every later call.
 */
package com.cylafen.smartymenphotoeditor.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.cylafen.smartymenphotoeditor.R;
import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;

public final class AdMobManager {

    private final String interstitialId;
    private final String bannerId;
    private final String rewardVideoId;
    private final String nativeBannerId;
    private final String nativeId;
    private final com.google.android.gms.ads.AdRequest interstitialRequest;
    private final com.google.android.gms.ads.AdRequest bannerRequest;
    private final com.google.android.gms.ads.AdRequest rewardRequest;
    private final Context context;


    public AdMobManager(Context context) {
        this.context = context;
        this.interstitialId = this.context.getString(R.string.admob_interstitial_id);
        this.bannerId = this.context.getString(R.string.admob_banner_ad_id);
        this.rewardVideoId = this.context.getString(R.string.admob_reward_video_id);
        this.nativeBannerId = this.context.getString(R.string.admob_native_banner_id);
        this.nativeId = this.context.getString(R.string.admob_native_id);
        this.interstitialRequest = (new com.google.android.gms.ads.AdRequest.Builder()).build();
        this.bannerRequest = (new com.google.android.gms.ads.AdRequest.Builder()).build();
        this.rewardRequest = (new com.google.android.gms.ads.AdRequest.Builder()).build();
    }


    public final void loadInterstitialAd() {
    }

    public final void loadBannerAd(ViewGroup parent, com.google.android.gms.ads.AdSize adSize) {

    }

    /**
     * One call both loads the ad and, through the listener, shows it. The listener is attached
     * before loadAd so the load and reward events reach it, and the returned instance lets the
     * caller keep a handle on the ad.
     */
    public final com.google.android.gms.ads.reward.RewardedVideoAd loadRewardedVideoAd(kotlin.jvm.functions.Function1<? super Boolean, Unit> onReward) {
        com.google.android.gms.ads.reward.RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.context);
        rewardedVideoAd.setRewardedVideoAdListener(new AdMobRewardListener(rewardedVideoAd, this, onReward));
        rewardedVideoAd.loadAd(this.rewardVideoId, (new com.google.android.gms.ads.AdRequest.Builder()).build());
        return rewardedVideoAd;
    }

    public final void destroy() {

    }

    public static final AdMobCompanion companion = new AdMobCompanion();

    public static final class AdMobCompanion {

        private AdMobCompanion() {
        }
    }
}
