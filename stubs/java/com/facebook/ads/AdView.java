// Stand-in for the Facebook Audience Network SDK (not served by any registry): no ad is ever filled.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** An empty banner: it loads nothing, shows nothing and, being an empty layout, takes no room. */
public class AdView extends RelativeLayout implements Ad {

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
