// Stand-in for Google Mobile Ads (not served by any registry): no ad is ever filled.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.StandInRewardedVideoAd;

public class MobileAds {

    /** The rewarded video handed out last; only a test's own call grants its reward. */
    public static StandInRewardedVideoAd lastRewardedVideoAd;

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        lastRewardedVideoAd = new StandInRewardedVideoAd();
        return lastRewardedVideoAd;
    }
}
