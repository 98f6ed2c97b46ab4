// Stand-in for Google Mobile Ads (not served by any registry): a load never fills, and reports
// failure a moment later on the main thread, as a network would.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class StandInRewardedVideoAd implements RewardedVideoAd {

    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private final Runnable failure = new Runnable() {
        @Override
        public void run() {
            listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    };

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        handler.postDelayed(failure, 500);
    }

    @Override
    public void show() {
    }

    @Override
    public void destroy(Context context) {
        handler.removeCallbacks(failure);
    }

    /** For tests only: the pending load is taken as watched through, and its reward granted. */
    public void grantReward() {
        handler.removeCallbacks(failure);
        listener.onRewarded(new RewardItem() {
        });
    }
}
