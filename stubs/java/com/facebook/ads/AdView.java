// Stand-in for the Facebook Audience Network SDK (not served by any registry): no ad is ever filled.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner: it loads nothing and shows nothing. */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    @Override
    public void loadAd() {
    }

    @Override
    public void destroy() {
    }
}
