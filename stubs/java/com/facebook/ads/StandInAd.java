// Stand-in for the Facebook Audience Network SDK (not served by any registry): no ad is ever filled.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** A load reports "no fill" to its listener a moment later on the main thread, as a network would. */
abstract class StandInAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    AdListener listener;

    @Override
    public void loadAd() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(StandInAd.this, AdError.NO_FILL);
                }
            }
        }, 500);
    }

    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
